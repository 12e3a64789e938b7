/*
 * Shows a non-cancelable confirmation dialog for deleting the account, built from a custom layout.
 * Choosing delete starts a background request through a subclass of DeleteAccountTask and closes
 * the dialog at once. When the reply arrives, the current event is cleared from the shared state.
 * The close button only dismisses. The controllers object is fetched lazily through the service
 * locator, and the click handler reaches it through the static getViewModel accessor.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import kotlin.Lazy;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCButton;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class DeleteAccountDialog extends BaseDialogFragment {

    /**
     * Resolved on the first getValue call, not when the fragment is constructed.
     */
    public final Lazy viewModel;
    
    public DeleteAccountDialog() {
        super();
        this.viewModel = ServiceLocator.lazy(AppControllers.class);
    }

    public static class DeleteAccountTask extends BonaResponseTask {
        public DeleteAccountTask(TaskListener _nil) {
            this();
        }

        public DeleteAccountTask() {
        }

        @Override
        public void onResponse(BonaResponse data) {
            super.onResponse(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, which runs before onCreateDialog builds the view.
        registerCallback(201);
        registerCallback(202);
        registerCallback(203);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.FilterDialogTheme);
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        final View inflate = View.inflate(getContext(), R.layout.dialog_delete_account, null);
        // Zero spacing lets the inflated layout fill the dialog window edge to edge.
        alertDialog.setView(inflate, 0, 0, 0, 0);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.FilterDialogAnimation;
        // A transparent window background leaves only the layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ((CustomMWCButton) inflate.findViewById(R.id.delete_account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request runs in the background and the dialog is dismissed without waiting
                // for it; the common state is reset once the server has answered, as the request
                // still needs the session's token.
                final CacheService commonState = ((AppControllers) getViewModel(DeleteAccountDialog.this).getValue()).getCommonState();
                // The anonymous subclass adds the state reset after the base response handling has
                // run.
                new DeleteAccountTask(null) {
                    @Override
                    public void onResponse(BonaResponse data) {
                        super.onResponse(data);
                        CurrentEvent.reset(commonState);
                    }
                }.execute();
                dismiss();
            }
        });
        inflate.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ((CustomMWCTextView) inflate.findViewById(R.id.label_subtitle)).setText(Html.fromHtml(StringResources.getString("settings.delete_account.body"), 63));
        return alertDialog;
    }

    public static Lazy getViewModel(final DeleteAccountDialog appCompatBaseDialogFragment) {
        return appCompatBaseDialogFragment.viewModel;
    }
}
