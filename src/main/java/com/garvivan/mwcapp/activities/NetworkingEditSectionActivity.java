/*
 * Edits one or two text values passed in through intent extras and returns them to the caller as
 * "result_data" and "result_data2" with RESULT_OK, or RESULT_CANCELED on back. onCreate reads
 * extras before binding views, because bindViews depends on hasTwoFields, the prefill values and
 * longMax, and binds views before the listeners and watchers that use them. The confirm button is
 * enabled only while the trimmed input passes a length check. Confirm and the save menu item both
 * go through saveSingle or saveDouble, which check the mandatory and Latin-1 rules, show a dialog
 * and stay open on failure, and finish only on success.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.garvivan.mwcapp.R;

import app.core.Analytics;
import app.core.DialogFactory;
import app.core.EmptyTextWatcher;
import app.core.IntentHelper;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;

public class NetworkingEditSectionActivity extends BaseCompatActivity {

    public AppCompatImageButton backButton;
    public LinearLayout noteInput2Container;
    public TextInputEditText noteInput;
    public EditText noteInput2;
    public TextView titleLabel;
    public TextView titleView;
    public Button confirmButton;
    /**
     * Set from the "longMax" extra, which defaults to -1 when absent; only a positive value
     * installs a length filter.
     */
    public Integer longMax = null;
    public String entityName;
    public boolean hasTwoFields;
    /**
     * Prefill values for the fields; currentData2 is used only in two-field mode.
     */
    public String currentData;
    public String currentData2;
    public boolean isMandatory;
    public boolean isLatin1;

    private void onConfirmClicked(View v) {
        saveFromInput();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Passes the raw, untrimmed text to the save methods and finishes only when they return true.
     */
    private void saveFromInput() {
        String result = this.noteInput.getText().toString();
        if (hasTwoFields) {
            String survey2result = this.noteInput2.getText().toString();
            if (saveDouble(result, survey2result)) {
                finish();
            }
        } else {
            if (saveSingle(result))
                finish();
        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * The second watcher is added only in two-field mode because noteInput2 is looked up only
     * then; the final call sets the button state from the prefilled text.
     */
    private void bindTextWatchers() {
        noteInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmEnabled();
            }
        });

        if (hasTwoFields) {
            noteInput2.addTextChangedListener(new EmptyTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateConfirmEnabled();
                }
            });
        }

        updateConfirmEnabled();
    }

    private void showMessage(String messageText) {
        DialogFactory.create(this, messageText).show();
    }

    public final void readIntentExtras() {
        entityName = getIntent().getStringExtra("entityName");
        longMax = getIntent().getIntExtra("longMax", -1);
        // The two-field flag is read from the extra key "haveTwoEditText".
        hasTwoFields = getIntent().getBooleanExtra("haveTwoEditText", false);
        currentData = getIntent().getStringExtra("currentData");
        currentData2 = getIntent().getStringExtra("currentData2");
        isMandatory = getIntent().getBooleanExtra("is_mandatory", false);
        isLatin1 = getIntent().getBooleanExtra("is_latin1", false);
    }

    public final void bindViews() {
        titleView = this.findViewById(R.id.title);
        titleView.setText(entityName);

        confirmButton = this.findViewById(R.id.confirm_button);
        confirmButton.setText(StringResources.getString("networking.editprofile.confirmbutton"));

        backButton = this.findViewById(R.id.backButton);

        noteInput = this.findViewById(R.id.networking_note_text);
        noteInput.setText(currentData);

        // noteInput2 and its container are found only in two-field mode, so noteInput2 stays null
        // otherwise and every use of it is guarded by hasTwoFields.
        if (hasTwoFields) {
            noteInput2Container = this.findViewById(R.id.networking_note_text2_container);
            noteInput2Container.setVisibility(View.VISIBLE);
            noteInput2 = this.findViewById(R.id.networking_note_text2);
            noteInput2.setText(currentData2);
        } else {
            // A single field is top-left aligned with a 150dp minimum height, converted to pixels,
            // and gets a label with the entity name.
            noteInput.setGravity(Gravity.TOP | Gravity.LEFT);
            noteInput.setMinHeight(UiHelpers.dpToPx(this, 150));
            titleLabel = (TextView) this.findViewById(R.id.networking_note_text_title);
            titleLabel.setText(entityName);
        }

        // Runs last because it may set filters on noteInput2, which must be bound first.
        applyLengthFilter();
    }

    public final void applyLengthFilter() {
        // One shared LengthFilter caps both fields, e.g. longMax 40 limits each to 40 characters,
        // while 0 or -1 leaves them unlimited.
        if (longMax > 0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(longMax);

            noteInput.setFilters(FilterArray);
            if (hasTwoFields) {
                noteInput2.setFilters(FilterArray);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set to cancelled before the default back handling finishes the activity,
        // so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networking_edit_section);

        readIntentExtras();
        bindViews();
        bindClickListeners();
        bindTextWatchers();

        Window window = getWindow();
        WindowInsetsControllerCompat wic =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Requests dark status bar icons for a light status bar background.
        wic.setAppearanceLightStatusBars(true);

        WindowInsetsHelper.applyViewInsetsIme(
                findViewById(R.id.appBarContainer),
                findViewById(R.id.mandatoryDemographicsContainer),
                true);
    }

    /**
     * Checks trimmed text: in two-field mode the first field needs at least 2 characters and the
     * second at least 1, so " a " with "x" disables the button and "ab" with "x" enables it; a
     * single field needs one non-space character.
     */
    public final void updateConfirmEnabled() {
        String f1 = noteInput.getText().toString().trim();

        if (hasTwoFields) {
            String f2 = noteInput2.getText().toString().trim();

            boolean ok1 = f1.length() >= 2;
            boolean notEmpty2 = !f2.isEmpty();
            confirmButton.setEnabled(ok1 && notEmpty2);

        } else {
            boolean notEmpty1 = !f1.isEmpty();
            confirmButton.setEnabled(notEmpty1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save menu item skips the button's enabled state, so the save methods' own checks are
        // the only gate on this path.
        if (item.getItemId() == R.id.action_save) {
            saveFromInput();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Whitespace counts as non-empty, and the save methods receive untrimmed text, so "  " passes
     * the mandatory check.
     */
    public final boolean isNotEmpty(String x) {
        return x != null && !x.isEmpty();
    }

    /**
     * Checks the mandatory rule before the Latin-1 rule; on success shows a toast and sets the
     * untrimmed text as the result, leaving finish to the caller.
     */
    public boolean saveSingle(String fieldInput) {
        if (isMandatory && !isNotEmpty(fieldInput)) {
            showMessage(entityName.concat(" ").concat(StringResources.getString("networking.editprofile.contacts.error_is_required")));
            return false;
        }
        if (isLatin1 && !IntentHelper.canEncodeLatin1(fieldInput)) {
            showMessage(entityName.concat(": ").concat(StringResources.getString("networking.editprofile.latin1.codification")));
            return false;
        }

        DialogFactory.makeToast(this, StringResources.getString("common.alert.title.updated_profile"));

        /* Return the result to the calling activity */
        Intent data = new Intent();
        data.putExtra("result_data", fieldInput);
        setResult(RESULT_OK, data);

        return true;
    }

    public boolean saveDouble(String fieldInput1, String fieldInput2) {
        // When mandatory, either field being empty blocks the save with the same message.
        if ((isMandatory && !isNotEmpty(fieldInput1)) || (isMandatory && !isNotEmpty(fieldInput2))) {
            showMessage(entityName.concat(" ").concat(StringResources.getString("networking.editprofile.contacts.error_is_required")));
            return false;
        }
        // Both fields must be encodable as Latin-1 when that rule is on.
        if ((isLatin1 && !IntentHelper.canEncodeLatin1(fieldInput1)) || (isLatin1 && !IntentHelper.canEncodeLatin1(fieldInput2))) {
            showMessage(entityName.concat(" ").concat(StringResources.getString("networking.editprofile.latin1.codification")));
            return false;
        }

        DialogFactory.makeToast(this, StringResources.getString("common.alert.title.updated_profile"));

        /* Return the result to the calling activity */
        Intent data = new Intent();
        // The values are returned in field order under "result_data" and "result_data2".
        data.putExtra("result_data", fieldInput1);
        data.putExtra("result_data2", fieldInput2);
        setResult(RESULT_OK, data);

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreenView("profile_edit_detail", this.getClass());
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
