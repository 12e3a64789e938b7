/*
 * Shows a text description in a read-more text view. create stores the description in the fragment
 * arguments with angle-bracket tags removed. onViewCreated reads it back and sets it on the
 * aboutText view once the layout has been inflated.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvivan.mwcapp.R
import kr.co.prnd.readmore.ReadMoreTextView

class AboutFragment : Fragment() {

    /**
     * Read from the arguments on every access; it is empty when the fragment was built without
     * create or the key is missing.
     */
    private val description: String get() = arguments?.getString("description").orEmpty()

    private lateinit var viewAboutText: ReadMoreTextView

    companion object {
        fun create(description: String): AboutFragment {
            val frag = AboutFragment()
            frag.arguments = Bundle().apply { putString("description", description.stripTags()) }
            return frag
        }

        // Strips HTML-like angle bracket tags from the string
        fun String.stripTags(): String {
            // The non-greedy .*? matches each tag on its own, so "<b>Hi</b>" becomes "Hi" instead
            // of the whole span being removed; a lone "<" with no ">" is kept.
            val tagPattern = "\\<.*?>".toRegex()
            return this.replace(tagPattern, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_about, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAboutText = view.findViewById(R.id.aboutText)
        viewAboutText.text = description
    }
}
