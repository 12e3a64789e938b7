package app.core;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.garvivan.mwcapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens' data binding: DataBindingUtil finds the app's binder lookup, which builds the typed
 * binding of the face-check error screen with its views and its included pair of buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatesTheErrorScreenIntoItsTypedBinding() {
        FaceRecognitionErrorBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_digital_access_face_recognition_error,
                new FrameLayout(RuntimeEnvironment.getApplication()), false);

        assertSame(binding.getRoot().findViewById(R.id.title), binding.title);
        assertSame(binding.getRoot().findViewById(R.id.message), binding.message);
        assertSame(binding.getRoot().findViewById(R.id.secondaryButton), binding.actions.secondaryButton);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
