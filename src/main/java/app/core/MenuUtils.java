/*
 * Sets up options menus for the app's screens. inflateMenuForActivity matches the calling
 * activity's runtime class name against names cached at class load, then picks a menu resource and
 * one of the inflate helpers. Each helper inflates the resource and retitles the item ids it knows
 * from StringResources keys. Each helper walks every item in the menu after inflation, so items
 * that were already in the menu before the call are visited too. Items a helper does not recognise
 * are reported through logMissingLiteral. An activity that matches no name gets nothing inflated.
 */
package app.core;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.AllInterestsActivity;
import com.garvivan.mwcapp.activities.ChatListActivity;
import com.garvivan.mwcapp.activities.EditMyProfileContactDetailActivity;
import com.garvivan.mwcapp.activities.ExhibitorDetailActivity;
import com.garvivan.mwcapp.activities.ExhibitorsListActivity;
import com.garvivan.mwcapp.activities.MeActivity;
import com.garvivan.mwcapp.activities.MoreInterestsActivity;
import com.garvivan.mwcapp.activities.MultipleInterestSelectionActivity;
import com.garvivan.mwcapp.activities.NetworkingEditSectionActivity;
import com.garvivan.mwcapp.activities.NotesActivity;
import com.garvivan.mwcapp.activities.ProductDetailActivity;
import com.garvivan.mwcapp.activities.ProductDetailImagesActivity;
import com.garvivan.mwcapp.activities.ProfileListActivity;
import com.garvivan.mwcapp.activities.RecommendedInterestsActivity;
import com.garvivan.mwcapp.activities.SelectInterestsForFilterActivity;
import com.garvivan.mwcapp.activities.SessionsListActivity;
import com.garvivan.mwcapp.activities.SpeakerDetailActivity;
import com.garvivan.mwcapp.activities.SpeakersListActivity;
import com.garvivan.mwcapp.activities.TransportDetailActivity;
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.meetinglist.MeetingListActivityLegacy;
import com.garvivan.mwcapp.features.meetings.create.MeetingRequestActivity;
import com.garvivan.mwcapp.features.sendbird_chat.ChatActivity;
import com.garvivan.mwcapp.features.sendbird_chat.ChatImageDetailActivity;
import com.garvivan.mwcapp.features.transport.TransportActivity;

import java.util.Locale;

public class MenuUtils {
   /**
    * Fully qualified names of the screens that get a menu, set once by the static block.
    * inflateMenuForActivity compares them with equals against activity.getClass().getName(). They
    * are public and not final, so reassigning one changes which activity matches.
    */
   public static String landingActivityClass;
   public static String meActivityClass;
   public static String chatActivityClass;
   public static String chatListActivityClass;
   public static String exhibitorDetailActivityClass;
   public static String exhibitorsListActivityClass;
   public static String allInterestsActivityClass;
   public static String moreInterestsActivityClass;
   public static String recommendedInterestsActivityClass;
   public static String meetingListActivityClass;
   public static String meetingRequestActivityClass;
   public static String networkingEditSectionActivityClass;
   public static String multipleInterestSelectionActivityClass;
   public static String editMyProfileContactDetailActivityClass;
   public static String notesActivityClass;
   public static String productDetailActivityClass;
   public static String productDetailImagesActivityClass;
   public static String selectInterestsForFilterActivityClass;
   public static String sessionsListActivityClass;
   public static String speakerDetailActivityClass;
   public static String speakersListActivityClass;
   public static String profileListActivityClass;
   public static String digitalPassActivityClass;
   public static String chatImageDetailActivityClass;
   public static String transportActivityClass;
   public static String transportDetailActivityClass;

   static {
      // Runs once when MenuUtils is first loaded, so every name is set before any lookup. The
      // meeting list slot holds MeetingListActivityLegacy's name.
      landingActivityClass = LandingActivity.class.getName();
      meActivityClass = MeActivity.class.getName();
      chatActivityClass = ChatActivity.class.getName();
      chatListActivityClass = ChatListActivity.class.getName();
      exhibitorDetailActivityClass = ExhibitorDetailActivity.class.getName();
      exhibitorsListActivityClass = ExhibitorsListActivity.class.getName();
      allInterestsActivityClass = AllInterestsActivity.class.getName();
      moreInterestsActivityClass = MoreInterestsActivity.class.getName();
      recommendedInterestsActivityClass = RecommendedInterestsActivity.class.getName();
      meetingListActivityClass = MeetingListActivityLegacy.class.getName();
      meetingRequestActivityClass = MeetingRequestActivity.class.getName();
      networkingEditSectionActivityClass = NetworkingEditSectionActivity.class.getName();
      multipleInterestSelectionActivityClass = MultipleInterestSelectionActivity.class.getName();
      editMyProfileContactDetailActivityClass = EditMyProfileContactDetailActivity.class.getName();
      notesActivityClass = NotesActivity.class.getName();
      productDetailActivityClass = ProductDetailActivity.class.getName();
      productDetailImagesActivityClass = ProductDetailImagesActivity.class.getName();
      selectInterestsForFilterActivityClass = SelectInterestsForFilterActivity.class.getName();
      sessionsListActivityClass = SessionsListActivity.class.getName();
      speakerDetailActivityClass = SpeakerDetailActivity.class.getName();
      speakersListActivityClass = SpeakersListActivity.class.getName();
      profileListActivityClass = ProfileListActivity.class.getName();
      digitalPassActivityClass = DigitalPassActivity.class.getName();
      chatImageDetailActivityClass = ChatImageDetailActivity.class.getName();
      transportActivityClass = TransportActivity.class.getName();
      transportDetailActivityClass = TransportDetailActivity.class.getName();
   }

   /**
    * Inflates menuRes into menu and titles the add-profile item from a messaging key rather than a
    * common one. Any other item logs one missing-literal line naming the activity, including items
    * that were in menu before this call.
    */
   public static void inflateAddProfileMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      // menu.size() counts the items already present plus those just inflated, so the loop visits
      // all of them in the menu's own order.
      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_add_profile:
               item.setTitle(StringResources.getString("messaging.menu.add_visitor"));
               break;
            default:
               // Logging happens once per unmatched item, so a menu with three unknown items
               // writes three identical lines.
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Unlike the other helpers it takes no resource argument and always inflates menu_digitalid,
    * titling only the refresh item.
    */
   public static void inflateDigitalIdMenu(Activity activity, Menu menu) {
      activity.getMenuInflater().inflate(R.menu.menu_digitalid, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_refresh_digital_id:
               item.setTitle(StringResources.getString("common.menu.refresh"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the apply item with the common apply key. inflateMenuForActivity uses this helper for
    * the interest-filter selection screen.
    */
   public static void inflateApplyMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_apply:
               item.setTitle(StringResources.getString("common.menu.apply"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the help item with the common help key. Both transport screens reach this helper with
    * menu_transport.
    */
   public static void inflateHelpMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_help:
               item.setTitle(StringResources.getString("common.menu.help"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the save item with the common save key. Four screens in inflateMenuForActivity use
    * this helper, three of them with menu_multiple_interest_select.
    */
   public static void inflateSaveMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_save:
               item.setTitle(StringResources.getString("common.menu.save"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Handles two search ids. The collapsed item gets the search title. The expanded item has its
    * own case only so that it keeps its resource title and, unlike other unknown ids, is not
    * logged.
    */
   public static void inflateSearchMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_search_collapsed:
               item.setTitle(StringResources.getString("common.menu.search"));
               break;
            case R.id.action_search_expanded:
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the share item with the common share key. The exhibitor, product, speaker and
    * chat-image screens reach this helper, each with its own resource.
    */
   public static void inflateShareMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_share:
               item.setTitle(StringResources.getString("common.menu.share"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Has the same cases as inflateSearchMenu, one for one. inflateMenuForActivity routes the
    * landing screen here.
    */
   public static void inflateCollapsibleSearchMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_search_collapsed:
               item.setTitle(StringResources.getString("common.menu.search"));
               break;
            case R.id.action_search_expanded:
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the edit item with the common edit key. The profile screen reaches this helper with
    * menu_empty, so only items that resource actually holds get titled.
    */
   public static void inflateEditMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_edit:
               item.setTitle(StringResources.getString("common.menu.edit"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Has no case of its own, so every item keeps its resource title and is logged. For example, a
    * menu holding two items writes two missing-literal lines.
    */
   public static void inflateUnlabeledMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Titles the accept-meeting item with the common save key, so it shows the same text as the
    * save items elsewhere.
    */
   public static void inflateAcceptMeetingMenu(Activity activity, Menu menu, int menuRes) {
      activity.getMenuInflater().inflate(menuRes, menu);

      for(int index = 0; index < menu.size(); ++index) {
         MenuItem item = menu.getItem(index);
         switch (item.getItemId()) {
            case R.id.action_accept_meeting:
               item.setTitle(StringResources.getString("common.menu.save"));
               break;
            default:
               logMissingLiteral(activity.getClass().getName());
         }
      }

   }

   /**
    * Compares the exact runtime class name, so a subclass of a listed activity matches nothing and
    * gets no menu. The chain stops at the first equal name. For example, ProfileListActivity goes
    * to inflateSearchMenu with menu_profile_list, while the other list screens pass menu_empty.
    */
   public static void inflateMenuForActivity(Activity activity, Menu menu) {
      if (activity.getClass().getName().equals(landingActivityClass)) {
         inflateCollapsibleSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(meActivityClass)) {
         inflateEditMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(chatListActivityClass)) {
         // The chat list is the only screen here that uses the add-profile helper.
         inflateAddProfileMenu(activity, menu, R.menu.menu_chat_list);
      } else if (activity.getClass().getName().equals(exhibitorDetailActivityClass)) {
         inflateShareMenu(activity, menu, R.menu.menu_exhibitor_detail);
      } else if (activity.getClass().getName().equals(exhibitorsListActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(allInterestsActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(moreInterestsActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(recommendedInterestsActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(meetingListActivityClass)) {
         // The meeting list uses the helper with no title cases, so each of its items is logged.
         inflateUnlabeledMenu(activity, menu, R.menu.menu_meeting_request_list);
      } else if (activity.getClass().getName().equals(meetingRequestActivityClass)) {
         inflateAcceptMeetingMenu(activity, menu, R.menu.menu_meeting_request);
      } else if (activity.getClass().getName().equals(networkingEditSectionActivityClass)) {
         inflateSaveMenu(activity, menu, R.menu.menu_multiple_interest_select);
      } else if (activity.getClass().getName().equals(multipleInterestSelectionActivityClass)) {
         inflateSaveMenu(activity, menu, R.menu.menu_multiple_interest_select);
      } else if (activity.getClass().getName().equals(editMyProfileContactDetailActivityClass)) {
         inflateSaveMenu(activity, menu, R.menu.menu_multiple_interest_select);
      } else if (activity.getClass().getName().equals(notesActivityClass)) {
         inflateSaveMenu(activity, menu, R.menu.menu_note);
      } else if (activity.getClass().getName().equals(productDetailActivityClass)) {
         inflateShareMenu(activity, menu, R.menu.menu_product_detail);
      } else if (activity.getClass().getName().equals(productDetailImagesActivityClass)) {
         inflateShareMenu(activity, menu, R.menu.menu_product_detail);
      } else if (activity.getClass().getName().equals(selectInterestsForFilterActivityClass)) {
         inflateApplyMenu(activity, menu, R.menu.menu_select_multiple_filter);
      } else if (activity.getClass().getName().equals(sessionsListActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(speakerDetailActivityClass)) {
         inflateShareMenu(activity, menu, R.menu.menu_speaker_detail);
      } else if (activity.getClass().getName().equals(speakersListActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_empty);
      } else if (activity.getClass().getName().equals(profileListActivityClass)) {
         inflateSearchMenu(activity, menu, R.menu.menu_profile_list);
      } else if (activity.getClass().getName().equals(digitalPassActivityClass)) {
         // The digital pass screen passes no resource; the helper picks its own.
         inflateDigitalIdMenu(activity, menu);
      } else if (activity.getClass().getName().equals(chatImageDetailActivityClass)) {
         inflateShareMenu(activity, menu, R.menu.menu_image_detail);
      } else if (activity.getClass().getName().equals(transportActivityClass)) {
         inflateHelpMenu(activity, menu, R.menu.menu_transport);
      } else if (activity.getClass().getName().equals(transportDetailActivityClass)) {
         inflateHelpMenu(activity, menu, R.menu.menu_transport);
      }
   }

   /**
    * Tags the entry with MenuUtils and formats with Locale.US so the text does not depend on the
    * device locale. For example, for LandingActivity the message is "Menu without literal in "
    * followed by that activity's fully qualified name.
    */
   public static void logMissingLiteral(String activityName) {
      LogcatLogger.log("MenuUtils", String.format(Locale.US, "Menu without literal in %s", activityName));
   }
}
