/*
 * Looks up countries through CountryProvider in two styles. getAllCountries and getCountryById
 * post their results as UIThread events on the default EventBus, while getAllCountriesSync and
 * getCountryNameByIso2Sync return their results directly. createCountry maps rows to Country
 * beans. The posting methods need a context set beforehand and throw UnInitializedException
 * without one. getAllCountriesSync falls back to the application instance, and
 * getCountryNameByIso2Sync always uses that instance.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.events.UIThreadGetAllCountriesEvent;
import net.norlanex.mwc.events.UIThreadGetCountryNameEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetCountriesService;
import net.norlanex.mwc.providers.CountryProvider;

/**
 * Service to get all countries name and/or get the country name for an id. 
 * Implements {@link net.norlanex.mwc.provideraccess.GetCountriesService} interface
 * 
 *
 */
public class GetCountriesServiceImpl implements GetCountriesService {

	/**
	 * This field is shared by the lookups. Once getAllCountriesSync fills it with the application
	 * instance, the posting methods no longer throw for a missing context.
	 */
	private Context context;

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
    public void getAllCountries() throws UnInitializedException{
        if (context == null) {
            throw new UnInitializedException("Speaker service has an uninitialized context");
        }

		Uri countriesUri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/" + "getAllCountries" +"/");
        Cursor c = context.getContentResolver().query(countriesUri, null, null, null, null);
        ArrayList<Country> listAndAll = new ArrayList<Country>();
        if (c != null) {
            c.moveToFirst();
            try {
                do {
                	Country country = createCountry(c);
                	listAndAll.add(country);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
        // An empty or failed read still posts an event, carrying whatever countries were read
        // before the failure.
        UIThreadGetAllCountriesEvent event = new UIThreadGetAllCountriesEvent(listAndAll);
        EventBus.getDefault().post(event);
    }

    @Override
    public List<Country> getAllCountriesSync(){
        if (context == null) {
            // The fallback is stored in the field, so it stays in place for later calls on this
            // instance.
            context = MwcApplication.getInstance();
        }

        Uri countriesUri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/" + "getAllCountries" +"/");
        Cursor c = context.getContentResolver().query(countriesUri, null, null, null, null);
        ArrayList<Country> listAndAll = new ArrayList<Country>();
        if (c != null) {
            c.moveToFirst();
            // An empty result throws from the first read; it is caught and the list
            // returned holds the rows read so far.
            try {
                do {
                    Country country = createCountry(c);
                    listAndAll.add(country);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
        return listAndAll;
    }

    private Country createCountry(Cursor c){
	     	
	    long id           = c.getLong(c.getColumnIndex("_id"));
		String name       = c.getString(c.getColumnIndex("name"));
		String iso2       = c.getString(c.getColumnIndex("isoAlpha2"));
		String iso3       = c.getString(c.getColumnIndex("isoAlpha3"));
		boolean isEu      = c.getInt(c.getColumnIndex("isEU")) > 0;

		// The first Country constructor argument is passed as null. The row supplies the id, the
		// name, both ISO codes and the EU flag, which is true for any isEU value above zero.
		return new Country(null, name, id, iso2, iso3, isEu);
	}

	@Override
	public void getCountryById(long countryId) throws UnInitializedException {
		if (context == null) {
            throw new UnInitializedException("Country service has an uninitialized context");
        }

		Uri countryNameUri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/" + "getCountryById" + "/" + countryId );
		Cursor c = context.getContentResolver().query(countryNameUri, null, null, null, null);
		
		String countryName = "";
		if (c != null) {
            c.moveToFirst();
            try {
                // Each row overwrites countryName, so if several rows match, the last row's name
                // is posted; with no row, the initial value is posted unchanged.
                do {
                	countryName = c.getString(c.getColumnIndex("name"));
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
		UIThreadGetCountryNameEvent event = new UIThreadGetCountryNameEvent(countryName);
        EventBus.getDefault().post(event);
	 
	}
	
	@Override
	public String getCountryNameByIso2Sync(String iso2){
        // iso2 is appended to the path as given, so "ES" queries getCountryNameByIso2/ES. This
        // method ignores the context field and never throws for a missing one.
        Uri countryNameUri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/" + "getCountryNameByIso2" + "/" + iso2 );
        Cursor c = MwcApplication.getInstance().getContentResolver().query(countryNameUri, null, null, null, null);

        String countryName = "";
        if (c != null) {
            c.moveToFirst();
            try {
                do {
                    countryName = c.getString(c.getColumnIndex("name"));
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
        // Returns the initial value when the cursor is null or has no row, and otherwise the name
        // from the last row read.
        return countryName;
    }
}
