package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvivan.mwcapp.activities.BaseCompatActivity

/**
 * What the exhibitor detail fragments call on themselves: the view model their host activity
 * holds (one instance shared by the host's sections), live data observed for the view's lifetime,
 * the screen navigator and the host activity.
 */
inline fun <reified T : ViewModel> Fragment.obtainViewModel(): T =
    ViewModelProvider(requireActivity())[T::class.java]

fun <T> Fragment.observe(data: LiveData<T>, onChange: (T) -> Unit) =
    data.observe(viewLifecycleOwner) { onChange(it) }

/** As observe, skipping null values. */
fun <T> Fragment.observeNotNull(data: LiveData<T>, onChange: (T) -> Unit) =
    data.observe(viewLifecycleOwner) { value -> value?.let(onChange) }

val Fragment.navigator: ScreenNavigator
    get() = ServiceLocator.inject(ScreenNavigator::class.java).value

fun Fragment.baseActivity(): BaseCompatActivity = requireActivity() as BaseCompatActivity
