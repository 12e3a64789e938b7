/*
 * Shows one day's sessions in a vertical RecyclerView, either as one flat list or split into
 * sections per track. newInstance packs the day, a filter type, the day's index and a grouping
 * flag into the arguments, and onCreateView reads them back. createArrayForFilterListWithHeaders
 * then flattens the sessions and records where each track starts. setData slices that flat list
 * into an ordered map from track to sessions and hands it to the adapter. Bus events later replace
 * sessionDay with the day at the same index from the event's data and rebuild the list.
 */
package net.norlanex.mwc.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.SessionFilterDayAdapter;
import net.norlanex.mwc.beans.IndexTrack;
import net.norlanex.mwc.events.UIThreadSessionsAllEvent;
import net.norlanex.mwc.events.UIThreadSessionsFilteredEvent;
import net.norlanex.mwc.provideraccess.beans.SessionDay;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SessionTrack;

public class SessionsFilterDayFragment extends BusFragment {

    private TextView titleProgramme;
    private String type;
    private LinearLayoutManager layoutManager;
    /**
     * Starts false. onCreateView or an all-sessions event sets it to true, and a filtered event
     * resets it to false.
     */
    private boolean grouped = false;
    /**
     * Position of this fragment's day inside the day lists carried by both bus events.
     */
    private int index;
    private LinearLayout sessionsListContainer;
    private LinearLayout noDataList;
    private SessionDay sessionDay;
    RecyclerView sessionsList;


    /**
     * The SessionDay is stored with putSerializable, so it must be Serializable. The four keys
     * written here are exactly the ones onCreateView reads back.
     */
    public static SessionsFilterDayFragment newInstance(SessionDay sessions, String type, int index, boolean grouped) {
        SessionsFilterDayFragment programmeDayFragment = new SessionsFilterDayFragment();
        Bundle sessionGroup = new Bundle();
        sessionGroup.putSerializable("sessions", sessions);
        sessionGroup.putString("type", type);
        sessionGroup.putInt("index", index);
        sessionGroup.putBoolean("grouped", grouped);
        programmeDayFragment.setArguments(sessionGroup);
        return programmeDayFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionDay = (SessionDay) getArguments().getSerializable("sessions");
        type = getArguments().getString("type");
        index = getArguments().getInt("index");
        // By operator precedence this reads as (not All and not favourites and not notes) or the
        // grouped flag, with case ignored. A track-name type such as "Keynote" always groups,
        // while All, favourites and notes group only when the flag is true. A null type throws
        // here.
        if ((!type.equalsIgnoreCase("All")) && (!type.equalsIgnoreCase("favourites"))
                && (!type.equalsIgnoreCase("notes")) || getArguments().getBoolean("grouped")) {
            grouped = true;
        }
        View rootView = inflater.inflate(R.layout.fragment_agenda_list, container, false);

        sessionsListContainer = (LinearLayout) rootView.findViewById(R.id.sessions_list_fragment_filter_container);
        sessionsList = (RecyclerView) rootView.findViewById(R.id.search_sessions_list);
        titleProgramme = (TextView) rootView.findViewById(R.id.title_programe_filter_list);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sessionsList.setLayoutManager(layoutManager);

        noDataList = (LinearLayout) rootView.findViewById(R.id.no_speakers_layout);
        // Runs only after every view lookup above, because the list-building code shows, hides and
        // fills these views.
        createArrayForFilterListWithHeaders();

        return rootView;
    }

    private void createArrayForFilterListWithHeaders() {
        ArrayList<SessionHome> sessionHomes = new ArrayList<>();
        ArrayList<IndexTrack> indexTracks = new ArrayList<>();
        if (grouped) {
            titleProgramme.setVisibility(View.VISIBLE);
            for (SessionTrack sessionTrack : sessionDay.getSessionsTrack()) {

                // Each track records the index of the last session already collected, not its own
                // first session; setData adds one back for every track but the first. Example:
                // tracks of 3, 2 and 4 sessions record positions 0, 2 and 4 in a list of 9. If a
                // leading track has no sessions, the next track is also recorded at 0.
                if (!sessionHomes.isEmpty()) {
                    indexTracks.add(new IndexTrack(sessionHomes.size() - 1, sessionTrack.getTrack()));
                } else {
                    indexTracks.add(new IndexTrack(sessionHomes.size(), sessionTrack.getTrack()));
                }
                sessionHomes.addAll(sessionTrack.getSessionHome());
            }
            setData(sessionHomes, indexTracks);
        } else {


            // Copies the day's flat session list. indexTracks stays empty, and setData treats that
            // as one untitled group.
            for (int i = 0; i < sessionDay.getSessionHome().size(); i++) {
                sessionHomes.add(sessionDay.getSessionHome().get(i));
            }
            setData(sessionHomes, indexTracks);
        }
    }


    /**
     * An empty session list shows the no-data layout and skips building an adapter, so any earlier
     * adapter stays on the hidden list.
     */
    private void setData(ArrayList<SessionHome> sessionHomes, final ArrayList<IndexTrack> indexTracks) {
        if (sessionHomes.isEmpty()) {
            sessionsListContainer.setVisibility(View.GONE);
            noDataList.setVisibility(View.VISIBLE);
        } else {
            // LinkedHashMap keeps tracks in insertion order, so the adapter receives them in the
            // day's track order.
            Map<IndexTrack, List<SessionHome>> map = new LinkedHashMap<>();
            if (!indexTracks.isEmpty()) {

                for (int i = 0; i < indexTracks.size(); i++) {

                    IndexTrack indexTrack = indexTracks.get(i);
                    if (i < indexTracks.size() - 1) {
                        // Each end index is the next track's recorded position plus one. With
                        // positions 0, 2 and 4 over 9 sessions, the first track gets subList(0, 3)
                        // and the second gets subList(3, 5). These sublists are views backed by
                        // sessionHomes, which nothing changes afterwards.
                        map.put(indexTrack, sessionHomes.subList(i == 0 ? indexTrack.getPosition() : indexTrack.getPosition() + 1, indexTracks.get(i + 1).getPosition() + 1));
                    } else {
                        // The last track runs to the end of the list. When it is also the only
                        // track, its recorded position is already its first index, so nothing is
                        // added. In the example, the third track gets subList(5, 9).
                        if (indexTracks.size() == 1) {
                            map.put(indexTrack, sessionHomes.subList(indexTrack.getPosition(), sessionHomes.size()));
                        } else {
                            map.put(indexTrack, sessionHomes.subList(indexTrack.getPosition() + 1, sessionHomes.size()));
                        }

                    }
                }
            } else {
                // Ungrouped data becomes a single entry with position 0 and an empty track name.
                map.put(new IndexTrack(0, ""), sessionHomes);
            }


            // A new adapter is built on every rebuild and replaces the previous one on the list.
            final SessionFilterDayAdapter sessionListAdapter = new SessionFilterDayAdapter(getActivity().getBaseContext(), map, titleProgramme, sessionsList, noDataList, getActivity());
            sessionsList.setAdapter(sessionListAdapter);


            if (grouped) {
                titleProgramme.setVisibility(View.VISIBLE);
                moveScrollToItem(layoutManager, indexTracks);

                // The listener acts on the first onScrolled call only and then removes itself. At
                // that moment, if the last completely visible item is the adapter's last entry,
                // the header shows the track for the first visible position. When that position is
                // not 0, it uses the track for the position before it instead.
                sessionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == sessionListAdapter.adapterList.size() - 1) {
                            int position = layoutManager.findFirstVisibleItemPosition();

                            if (position == 0) {
                                titleProgramme.setText(sessionListAdapter.getIndexTrackFromPosition(position).getTrack());
                            } else {

                                titleProgramme.setText(sessionListAdapter.getIndexTrackFromPosition(position - 1).getTrack());
                            }

                        }
                        sessionsList.removeOnScrollListener(this);
                    }
                });


            } else {
                titleProgramme.setVisibility(View.GONE);
            }
            noDataList.setVisibility(View.GONE);
            sessionsListContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the first track whose name matches type, ignoring case, then returns; with no
     * match or no tracks, nothing scrolls. Every track after the first is offset by its index plus
     * one: with positions 0, 2 and 4, a match on the third track scrolls to 4 + 2 + 1 = 7.
     */
    private void moveScrollToItem(LinearLayoutManager layoutManager, ArrayList<IndexTrack> indexTracks) {

        if (indexTracks != null) {

            for (int i = 0; i < indexTracks.size(); i++) {
                if (indexTracks.get(i).getTrack().equalsIgnoreCase(type)) {

                    if (i == 0) {
                        layoutManager.scrollToPosition(indexTracks.get(i).getPosition());
                    } else {
                        layoutManager.scrollToPosition(indexTracks.get(i).getPosition() + i + 1);
                    }
                    return;
                }

            }

        }

    }

    /**
     * Switches to a flat list of the filtered day at this fragment's index. grouped is set before
     * the lookup, so if the lookup throws, the flag has already changed but the list is not
     * rebuilt. Any exception is logged and swallowed.
     */
    public void onEventMainThread(UIThreadSessionsFilteredEvent uiThreadSessionsFilteredEvent) {
        try {
            grouped = false;
            sessionDay = uiThreadSessionsFilteredEvent.getFilteredSessions().get(index);
            createArrayForFilterListWithHeaders();
        } catch (Exception e) {
            Log.e("SessionsFilterDayFrag", "Error occurred parsing event, probably too frequent events", e);
        }
    }

    /**
     * Works like the filtered handler, but takes the day from the full session set and groups it
     * by track.
     */
    public void onEventMainThread(UIThreadSessionsAllEvent uiThreadSessionsAllEvent) {
        try {
            grouped = true;
            sessionDay = uiThreadSessionsAllEvent.getSessionAll().getSessionsDays().get(index);
            createArrayForFilterListWithHeaders();
        } catch (Exception e) {
            Log.e("SessionsFilterDayFrag", "Error occurred parsing event, probably too frequent events", e);
        }
    }
}
