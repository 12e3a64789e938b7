/*
 * Resolves Android layout resource ids and view tags to data binding classes for this module's 26
 * layouts. A layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * and that local id picks a switch case in getDataBinder. The case checks the root view's tag
 * against the exact "layout/<name>_0" string and builds the matching binding. LayoutTagLookup
 * works the other way, from tag strings to layout ids, for getLayoutId, and BrIdLookup turns
 * binding variable ids into names. The static blocks fill every table when the class loads, before
 * any method can read it.
 */
package com.garvivan.mwcapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActivityNewMapBindingImpl;
import app.core.ContentMainBindingImpl;
import app.core.DabFloatingBinding;
import app.core.FrameLayoutBindingImpl;
import app.core.FragmentDescriptionBindingImpl;
import app.core.FragmentDigitalAccessCommonTextBindingImpl;
import app.core.FragmentDigitalAccessFaceRecognitionCameraBindingImpl;
import app.core.FragmentDigitalAccessFaceRecognitionCameraToolbarBindingImpl;
import app.core.FragmentDigitalAccessFaceRecognitionErrorBindingImpl;
import app.core.FragmentDigitalAccessFaceRecognitionMultipleButtonLayoutBindingImpl;
import app.core.FragmentDigitalAccessFaceRecognitionPassBindingImpl;
import app.core.FragmentDigitalAccessPassBindingImpl;
import app.core.FragmentDigitalAccessSponsorBindingImpl;
import app.core.FragmentDirectionStepBindingImpl;
import app.core.StepLayoutBinding;
import app.core.FragmentItemBindingImpl;
import app.core.FragmentMapBindingImpl;
import app.core.FilterBarBinding;
import app.core.FragmentNewMeetingGenericListBindingImpl;
import app.core.FragmentNewMeetingListBindingImpl;
import app.core.FragmentRoutingBindingImpl;
import app.core.FragmentSearchItemBinding;
import app.core.FragmentSearchListBindingImpl;
import app.core.FragmentSessionsBindingImpl;
import app.core.SearchBarBinding;
import app.core.ViewBottomSpaceBindingImpl;

/**
 * Extends the androidx DataBinderMapper, so the data binding runtime can ask it for bindings by
 * layout id or by tag. Its methods only read the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper{

    /**
     * Maps each R.layout id to a local id from 1 to 26. SparseIntArray.get returns 0 for a missing
     * key, so 0 means "not a layout of this module". The capacity of 26 holds every entry without
     * growing.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    /**
     * Local ids run from 1 to 26 with no gaps or repeats. They are the switch labels in
     * getDataBinder, and each must stay above 0 because 0 is what the lookup returns for an
     * unknown layout.
     */
    private static final int LAYOUT_ACTIVITYNEWMAP = 1;

    private static final int LAYOUT_CONTENTMAIN = 2;

    private static final int LAYOUT_DABBUTTONCONTAINER = 3;

    private static final int LAYOUT_DABROOTLAYOUT = 4;

    private static final int LAYOUT_FRAGMENTDESCRIPTION = 5;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSCOMMONTEXT = 6;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERA = 7;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONERROR = 8;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONMULTIPLEBUTTONLAYOUT = 9;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONPASS = 10;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSPASS = 11;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSSPONSOR = 12;

    private static final int LAYOUT_FRAGMENTDIRECTIONSTEP = 13;

    private static final int LAYOUT_FRAGMENTDIRECTIONS = 14;

    private static final int LAYOUT_FRAGMENTITEM = 15;

    private static final int LAYOUT_FRAGMENTMAP = 16;

    /**
     * This local id is registered for R.layout.fragment_zendabex_multiple_locations, and its case
     * builds a FilterBarBinding.
     */
    private static final int LAYOUT_FRAGMENTMAPSPEOPLEMULTIPLELOCATIONS = 17;

    private static final int LAYOUT_FRAGMENTNEWMEETINGGENERICLIST = 18;

    private static final int LAYOUT_FRAGMENTNEWMEETINGLIST = 19;

    private static final int LAYOUT_FRAGMENTROUTING = 20;

    private static final int LAYOUT_FRAGMENTSEARCHITEM = 21;

    private static final int LAYOUT_FRAGMENTSEARCHLIST = 22;

    private static final int LAYOUT_FRAGMENTSESSIONS = 23;

    private static final int LAYOUT_STYLEDSEARCHBAR = 24;

    private static final int LAYOUT_VIEWBOTTOMSPACE = 25;

    private static final int LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERATOOLBAR = 26;

    static {
        // Each R.layout id is paired with its local id. A layout added here also needs a case in
        // getDataBinder and a tag entry in LayoutTagLookup. Without the case, getDataBinder
        // returns null for it. Without the tag entry, getLayoutId returns 0 for its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_map, LAYOUT_ACTIVITYNEWMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dab_button_container, LAYOUT_DABBUTTONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dab_root_layout, LAYOUT_DABROOTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_description, LAYOUT_FRAGMENTDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_common_text, LAYOUT_FRAGMENTDIGITALACCESSCOMMONTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_face_recognition_camera, LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_face_recognition_error, LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_face_recognition_multiple_button_layout, LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONMULTIPLEBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_face_recognition_pass, LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_pass, LAYOUT_FRAGMENTDIGITALACCESSPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_sponsor, LAYOUT_FRAGMENTDIGITALACCESSSPONSOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_direction_step, LAYOUT_FRAGMENTDIRECTIONSTEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_directions, LAYOUT_FRAGMENTDIRECTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item, LAYOUT_FRAGMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zendabex_multiple_locations, LAYOUT_FRAGMENTMAPSPEOPLEMULTIPLELOCATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_meeting_generic_list, LAYOUT_FRAGMENTNEWMEETINGGENERICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_meeting_list, LAYOUT_FRAGMENTNEWMEETINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routing, LAYOUT_FRAGMENTROUTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_item, LAYOUT_FRAGMENTSEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_list, LAYOUT_FRAGMENTSEARCHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sessions, LAYOUT_FRAGMENTSESSIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.styled_searchbar, LAYOUT_STYLEDSEARCHBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_space, LAYOUT_VIEWBOTTOMSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_access_face_recognition_camera_toolbar, LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERATOOLBAR);
    }

    /**
     * Builds the binding for a single inflated root view. For a known layout, the root's tag must
     * be present and must equal that layout's tag string exactly. For example,
     * R.layout.fragment_map gives local id 16, and a tag of "layout/fragment_map_0" yields a
     * FragmentMapBindingImpl, while "layout/fragment_map_1" throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get does a binary search over the sorted keys, so the lookup cost grows
        // only with the log of the 26 entries.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive local ids are layouts of this mapper. For any other id the view and its
        // tag are never read, and the method falls through to return null.
        if(localizedLayoutId > 0) {
            // The tag is typed as Object. A non-String tag never satisfies String.equals, so it
            // reaches its case's IllegalArgumentException rather than a ClassCastException.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag fails here with a plain RuntimeException,
                // before any case is chosen.
                throw new RuntimeException("view must have a tag");
            }
            // Every case from 1 to 26 either returns a new binding or throws, so no known local id
            // ever leaves this switch normally.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYNEWMAP: {
                    // The literal is the receiver of equals, so the check needs no cast and no
                    // null test of its own. The only accepted value is the layout name wrapped as
                    // "layout/" plus name plus "_0".
                    if ("layout/activity_new_map_0".equals(tag)) {
                        return new ActivityNewMapBindingImpl(component, view);
                    }
                    // Throwing here, instead of returning null, stops a view with a wrong tag from
                    // being treated like a layout this mapper does not know.
                    throw new IllegalArgumentException("The tag for activity_new_map is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTMAIN: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new ContentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
                case  LAYOUT_DABBUTTONCONTAINER: {
                    if ("layout/dab_button_container_0".equals(tag)) {
                        // The dab_button_container layout is bound by DabFloatingBinding, one of
                        // the imported binding classes whose name has no Impl suffix.
                        return new DabFloatingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dab_button_container is invalid. Received: " + tag);
                }
                case  LAYOUT_DABROOTLAYOUT: {
                    if ("layout/dab_root_layout_0".equals(tag)) {
                        return new FrameLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dab_root_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDESCRIPTION: {
                    if ("layout/fragment_description_0".equals(tag)) {
                        return new FragmentDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_description is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSCOMMONTEXT: {
                    if ("layout/fragment_digital_access_common_text_0".equals(tag)) {
                        return new FragmentDigitalAccessCommonTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_common_text is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERA: {
                    if ("layout/fragment_digital_access_face_recognition_camera_0".equals(tag)) {
                        return new FragmentDigitalAccessFaceRecognitionCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_face_recognition_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONERROR: {
                    if ("layout/fragment_digital_access_face_recognition_error_0".equals(tag)) {
                        return new FragmentDigitalAccessFaceRecognitionErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_face_recognition_error is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONMULTIPLEBUTTONLAYOUT: {
                    if ("layout/fragment_digital_access_face_recognition_multiple_button_layout_0".equals(tag)) {
                        return new FragmentDigitalAccessFaceRecognitionMultipleButtonLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_face_recognition_multiple_button_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONPASS: {
                    if ("layout/fragment_digital_access_face_recognition_pass_0".equals(tag)) {
                        return new FragmentDigitalAccessFaceRecognitionPassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_face_recognition_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSPASS: {
                    if ("layout/fragment_digital_access_pass_0".equals(tag)) {
                        return new FragmentDigitalAccessPassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSSPONSOR: {
                    if ("layout/fragment_digital_access_sponsor_0".equals(tag)) {
                        return new FragmentDigitalAccessSponsorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_sponsor is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIRECTIONSTEP: {
                    if ("layout/fragment_direction_step_0".equals(tag)) {
                        return new FragmentDirectionStepBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_direction_step is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIRECTIONS: {
                    if ("layout/fragment_directions_0".equals(tag)) {
                        // The fragment_directions layout is bound by StepLayoutBinding. The
                        // pairing is fixed by this case alone.
                        return new StepLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_directions is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTITEM: {
                    if ("layout/fragment_item_0".equals(tag)) {
                        return new FragmentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAP: {
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new FragmentMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAPSPEOPLEMULTIPLELOCATIONS: {
                    if ("layout/fragment_zendabex_multiple_locations_0".equals(tag)) {
                        return new FilterBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_zendabex_multiple_locations is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWMEETINGGENERICLIST: {
                    if ("layout/fragment_new_meeting_generic_list_0".equals(tag)) {
                        return new FragmentNewMeetingGenericListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_meeting_generic_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWMEETINGLIST: {
                    if ("layout/fragment_new_meeting_list_0".equals(tag)) {
                        return new FragmentNewMeetingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_meeting_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROUTING: {
                    if ("layout/fragment_routing_0".equals(tag)) {
                        return new FragmentRoutingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_routing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHITEM: {
                    if ("layout/fragment_search_item_0".equals(tag)) {
                        return new FragmentSearchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHLIST: {
                    if ("layout/fragment_search_list_0".equals(tag)) {
                        return new FragmentSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSESSIONS: {
                    if ("layout/fragment_sessions_0".equals(tag)) {
                        return new FragmentSessionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sessions is invalid. Received: " + tag);
                }
                case  LAYOUT_STYLEDSEARCHBAR: {
                    if ("layout/styled_searchbar_0".equals(tag)) {
                        return new SearchBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for styled_searchbar is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBOTTOMSPACE: {
                    if ("layout/view_bottom_space_0".equals(tag)) {
                        return new ViewBottomSpaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bottom_space is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIGITALACCESSFACERECOGNITIONCAMERATOOLBAR: {
                    if ("layout/fragment_digital_access_face_recognition_camera_toolbar_0".equals(tag)) {
                        return new FragmentDigitalAccessFaceRecognitionCameraToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_digital_access_face_recognition_camera_toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Only layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line, because each
        // known local id has a case that returns or throws.
        return null;
    }

    // No merged layouts exist, so this only validates the tag of the first view.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so the index below cannot go
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // A known layout whose first view is tagged, and any unknown layout, both end here with
        // null. Only a missing tag on a known layout throws.
        return null;
    }

    /**
     * Returns a new one-element list on every call. The list holds a fresh instance of the base
     * adapters mapper from the androidx data binding library, which is this mapper's only listed
     * dependency.
     */
    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks the id up in BrIdLookup. Only id 0 has a name, so every other id gives the null that
     * SparseArray.get returns for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * Turns a root view's tag string back into its R.layout id. A null tag, or any string not in
     * LayoutTagLookup, gives 0, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP uses. For
     * example, "layout/fragment_routing_0" gives R.layout.fragment_routing, while
     * "layout/fragment_routing" without the suffix gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        // The null test must come before unboxing, since unboxing the null returned for a missing
        // key would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps binding variable ids to their names. Its single entry pairs id 0 with "_all", and its
     * capacity of 1 fits that entry exactly.
     */
    public abstract static class BrIdLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);
        static {
            brIdNames.put(0, "_all");
        }
    }

    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its 26 keys are the same
     * literals that getDataBinder compares against. A tag changed in one place must be changed in
     * the other, or getLayoutId and getDataBinder will disagree about the same view.
     */
    public abstract static class LayoutTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(26);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and each value is that
            // layout's R.layout id. No two keys repeat, so no put replaces an earlier entry.
            tagToLayoutId.put("layout/activity_new_map_0", R.layout.activity_new_map);
            tagToLayoutId.put("layout/content_main_0", R.layout.content_main);
            tagToLayoutId.put("layout/dab_button_container_0", R.layout.dab_button_container);
            tagToLayoutId.put("layout/dab_root_layout_0", R.layout.dab_root_layout);
            tagToLayoutId.put("layout/fragment_description_0", R.layout.fragment_description);
            tagToLayoutId.put("layout/fragment_digital_access_common_text_0", R.layout.fragment_digital_access_common_text);
            tagToLayoutId.put("layout/fragment_digital_access_face_recognition_camera_0", R.layout.fragment_digital_access_face_recognition_camera);
            tagToLayoutId.put("layout/fragment_digital_access_face_recognition_error_0", R.layout.fragment_digital_access_face_recognition_error);
            tagToLayoutId.put("layout/fragment_digital_access_face_recognition_multiple_button_layout_0", R.layout.fragment_digital_access_face_recognition_multiple_button_layout);
            tagToLayoutId.put("layout/fragment_digital_access_face_recognition_pass_0", R.layout.fragment_digital_access_face_recognition_pass);
            tagToLayoutId.put("layout/fragment_digital_access_pass_0", R.layout.fragment_digital_access_pass);
            tagToLayoutId.put("layout/fragment_digital_access_sponsor_0", R.layout.fragment_digital_access_sponsor);
            tagToLayoutId.put("layout/fragment_direction_step_0", R.layout.fragment_direction_step);
            tagToLayoutId.put("layout/fragment_directions_0", R.layout.fragment_directions);
            tagToLayoutId.put("layout/fragment_item_0", R.layout.fragment_item);
            tagToLayoutId.put("layout/fragment_map_0", R.layout.fragment_map);
            tagToLayoutId.put("layout/fragment_zendabex_multiple_locations_0", R.layout.fragment_zendabex_multiple_locations);
            tagToLayoutId.put("layout/fragment_new_meeting_generic_list_0", R.layout.fragment_new_meeting_generic_list);
            tagToLayoutId.put("layout/fragment_new_meeting_list_0", R.layout.fragment_new_meeting_list);
            tagToLayoutId.put("layout/fragment_routing_0", R.layout.fragment_routing);
            tagToLayoutId.put("layout/fragment_search_item_0", R.layout.fragment_search_item);
            tagToLayoutId.put("layout/fragment_search_list_0", R.layout.fragment_search_list);
            tagToLayoutId.put("layout/fragment_sessions_0", R.layout.fragment_sessions);
            tagToLayoutId.put("layout/styled_searchbar_0", R.layout.styled_searchbar);
            tagToLayoutId.put("layout/view_bottom_space_0", R.layout.view_bottom_space);
            tagToLayoutId.put("layout/fragment_digital_access_face_recognition_camera_toolbar_0", R.layout.fragment_digital_access_face_recognition_camera_toolbar);
        }
    }
}
