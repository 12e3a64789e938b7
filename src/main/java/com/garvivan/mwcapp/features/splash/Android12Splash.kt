/*
 * Works as a trampoline into SplashActivity. It starts that activity in a fresh task and then
 * finishes itself, at once below Android 12 and after a short posted delay from Android 12 on.
 */
package com.garvivan.mwcapp.features.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.garvivan.mwcapp.activities.SplashActivity

class Android12Splash : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            startSplashActivity()
            finish()
        } else {
            // On Android 12 and later the launch is posted with a 1 ms delay instead of running directly
            Handler().postDelayed(
                {
                    startSplashActivity()
                    finish()
                },
                1L
            )
        }
    }

    fun startSplashActivity() {
        val splashIntent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the whole existing task, this activity included, before
        // SplashActivity starts, so back cannot return here.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(splashIntent)
    }
}
