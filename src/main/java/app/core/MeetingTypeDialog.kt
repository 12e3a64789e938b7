/*
 * Shows a two-button dialog whose title, content, button labels, left-button flags and click
 * listener travel in a Bundle built by create. onViewCreated binds the arguments first and then,
 * if present, the saved state, so restored values overwrite the originals. onSaveInstanceState
 * writes the LiveData fields back under the same keys, which keeps a recreated dialog identical.
 * The listener must be Serializable to fit in a Bundle, and button clicks are forwarded to it.
 * onResume widens the dialog window to the full width.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.components.CustomMWCButton
import com.garvivan.mwcapp.components.CustomMWCTextView
import java.io.Serializable

class MeetingTypeDialog : DialogFragment() {
    private var listener: ButtonListener? = null

    private val titleText = MutableLiveData<String?>()
    private val contentText = MutableLiveData<String?>()
    private val leftButtonText = MutableLiveData<String?>()
    private val rightButtonText = MutableLiveData<String?>()
    private val leftButtonHidden = MutableLiveData<Boolean?>()
    private val leftButtonDisabled = MutableLiveData<Boolean?>()
    private val listenerData = MutableLiveData<ButtonListener?>()

    companion object Factory {
        fun create(
            titleText: String,
            contentText: String,
            leftButtonText: String,
            rightButtonText: String,
            listener: ButtonListener? = null,
            nonCancelable: Boolean = false,
            leftButtonDisabled: Boolean = false,
            leftButtonHidden: Boolean = false
        ): MeetingTypeDialog {
            val dialog = MeetingTypeDialog()
            val bundle = Bundle()
            bundle.putString("TITLE_TEXT", titleText)
            bundle.putString("CONTENT_TEXT", contentText)
            bundle.putString("LEFT_BUTTON_TEXT", leftButtonText)
            bundle.putString("RIGHT_BUTTON_TEXT", rightButtonText)
            // A null listener is stored as null and read back as null by bindArguments.
            bundle.putSerializable("LISTENER", listener)
            bundle.putBoolean("LEFT_BUTTON_DISABLED", leftButtonDisabled)
            bundle.putBoolean("LEFT_BUTTON_HIDDEN", leftButtonHidden)
            dialog.setArguments(bundle)
            // The flag is inverted, so the default nonCancelable = false leaves the dialog
            // cancelable by back press or an outside tap.
            dialog.setCancelable(nonCancelable.not())
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflaterWithStyle = LayoutInflater.from(context)
        return inflaterWithStyle.inflate(R.layout.dialog_meeting_type, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume because the dialog window exists by then; MATCH_PARENT replaces
        // the narrower default dialog width.
        val params = dialog!!.window!!.getAttributes()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getDialog()!!.getWindow()!!.setAttributes(params as android.view.WindowManager.LayoutParams)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("TITLE_TEXT", titleText.value)
        outState.putString("CONTENT_TEXT", contentText.value)
        outState.putString("LEFT_BUTTON_TEXT", leftButtonText.value)
        outState.putString("RIGHT_BUTTON_TEXT", rightButtonText.value)
        // If the view was never bound, the LiveData values are still null, so the strings are
        // saved as null and the flags as false.
        outState.putBoolean("LEFT_BUTTON_HIDDEN", leftButtonHidden.value ?: false)
        outState.putBoolean("LEFT_BUTTON_DISABLED", leftButtonDisabled.value ?: false)
        outState.putSerializable("LISTENER", listenerData.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            bindArguments(view, it)
        }

        // Binding again re-reads every key and re-attaches the click listeners on the same views.
        savedInstanceState?.let {
            bindArguments(view, it)
        }
    }

    /**
     * Copies each key into its LiveData field, then pushes those values into the views and
     * attaches the click handlers, so the saved state always matches what is shown.
     */
    private fun bindArguments(
        view: View,
        it: Bundle
    ) {
        titleText.value = it.getString("TITLE_TEXT")
        contentText.value = it.getString("CONTENT_TEXT")
        leftButtonText.value = it.getString("LEFT_BUTTON_TEXT")
        rightButtonText.value = it.getString("RIGHT_BUTTON_TEXT")
        // A missing key yields null, and the nullable cast accepts it.
        listenerData.value = it.getSerializable("LISTENER") as ButtonListener?
        leftButtonDisabled.value = it.getBoolean("LEFT_BUTTON_DISABLED")
        leftButtonHidden.value = it.getBoolean("LEFT_BUTTON_HIDDEN")

        view.findViewById<CustomMWCTextView>(R.id.dialogTitle)
            .applyText(titleText.value, false)
        view.findViewById<CustomMWCTextView>(R.id.dialogContent)
            .applyText(contentText.value, false)

        val leftButton = view.findViewById<CustomMWCButton>(R.id.buttonLeft)
        leftButton.applyText(leftButtonText.value, false)
        leftButton.setOnClickListener { v -> onLeftButtonClicked(this, v) }

        // GONE removes the button from the layout, so it also takes up no space.
        if (leftButtonHidden.value == true) {
            leftButton.setVisibility(View.GONE)
        }

        // A disabled button is marked only by swapping its background drawable.
        if (leftButtonDisabled.value == true) {
            leftButton.setBackgroundResource(R.drawable.background_dialog_button_disabled)
        }

        val rightButton = view.findViewById<CustomMWCButton>(R.id.buttonRight)
        rightButton.applyText(rightButtonText.value, false)
        rightButton.setOnClickListener { v -> onRightButtonClicked(this, v) }

        // The listener field used by the click handlers and the LiveData that gets saved are set
        // together so they stay in step.
        setListener(listenerData.value)
    }

    private fun setListener(value: ButtonListener?) {
        listener = value
        listenerData.value = value
    }

    /**
     * Serializable is required because the listener is stored with putSerializable in both the
     * arguments and the saved state.
     */
    interface ButtonListener : Serializable {
        fun onRightClicked()
        fun onLeftClicked()
    }

    /**
     * Does nothing when no listener is set, and the click itself does not dismiss the dialog.
     */
    private fun onLeftButtonClicked(dialog: MeetingTypeDialog, v: View) {
        listener?.let { it.onLeftClicked() }
    }

    private fun onRightButtonClicked(dialog: MeetingTypeDialog, v: View) {
        listener?.let { it.onRightClicked() }
    }
}
