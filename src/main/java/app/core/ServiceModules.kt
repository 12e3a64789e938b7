package app.core

import android.content.Context
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.view.WindowManager
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for the digital access feature and the Android system services it uses
 */
object ServiceModules {
    /**
     * A factory builds a new instance on every get(); a single is built once and then shared.
     */
    val servicesModule = module {
        // Data source shared by the digital access view models
        factory<DigitalAccessRepository> { DigitalAccessPresenter() }

        // ViewModels for the digital access flow (foreground on the main thread, work on IO)
        
        viewModel { CameraFaceScanViewModel(
            get(),
            get(),
            get(),
            get(),
            Dispatchers.Main,
            Dispatchers.IO
        ) }
        
        viewModel { ImageCacheViewModel(
            get(),
            Dispatchers.Main,
            Dispatchers.IO
        ) }

        viewModel { AccessViewModel(
            get(),
            Dispatchers.Main,
            Dispatchers.IO
        ) }
        
        // config is not declared in this module, so another loaded module must provide it or the
        // view model cannot be created.
        viewModel { DigitalPassViewModel(
            get()
        ) }
        
        // Location services
        single { DigitalAccessLocator(
            fusedClient = get(),
            locationManager = get()
        ) }
        
        // Built with androidContext(), the context given to Koin at startup. As a factory, each
        // injection gets its own client.
        factory { LocationServices.getFusedLocationProviderClient(androidContext()) }
        
        // The cast throws if getSystemService returns null.
        factory { androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
        
        // Camera services
        factory { androidContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager }
        
        // Window management
        factory { androidContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    }
}
