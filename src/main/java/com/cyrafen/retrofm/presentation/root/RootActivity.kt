/*
 * Hosts the root screen. It starts the player service in onCreate and stops it in onDestroy,
 * requests the notification permission when needed, and shows an event button driven by the view
 * model's event LiveData. The button appears only when showEventButton has enabled it and the
 * current event is active, and both the observer and showEventButton recompute visibility from
 * these two inputs. Resume and pause report the activity's visibility to the view model.
 */
package com.cyrafen.retrofm.presentation.root

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ActivityRootBinding
import com.cyrafen.retrofm.player.PlayerService
import com.cyrafen.retrofm.presentation.dialog.event.EventDialog
import com.cyrafen.retrofm.utils.areNotificationsEnabled
import com.cyrafen.retrofm.utils.setEventButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class RootActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRootBinding
    private val viewModel: RootViewModel by viewModel()
    /**
     * Stays false until showEventButton is called, so even an active event keeps the button hidden
     * until then.
     */
    private var canShowEventButton = false

    private val playerServiceIntent: Intent by lazy { Intent(this, PlayerService::class.java) }

    private var notificationsLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startService(playerServiceIntent)
        setEventButton(this, binding.eventView)

        observeViewModel(binding)
        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires. The result callback is empty, so the user's answer is not acted on here.
        notificationsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), {})
        tryEnablePushNotifications()
    }

    private fun tryEnablePushNotifications() {
        val channelId = getString(R.string.notification_channel_id)
        val enabled = areNotificationsEnabled(this, channelId)
        // Requests the permission only on Android 13 and later, and only when it is not yet
        // granted and notifications for the channel are off. On older versions nothing is
        // requested.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !granted(Manifest.permission.POST_NOTIFICATIONS)
            && !enabled
        ) {
            notificationsLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED


    private fun observeViewModel(binding: ActivityRootBinding) {
        viewModel.event.observe(this) {
            // A null event leaves the current visibility and click listener unchanged.
            val event = it ?: return@observe
            val isVisible = canShowEventButton && event.isActive()
            binding.eventLayout.visibility = if (isVisible) VISIBLE else GONE
            binding.eventLayout.setOnClickListener {
                EventDialog(event.getUrl()).show(supportFragmentManager, "javaClass")
            }
        }
    }

    fun showEventButton(show: Boolean) {
        canShowEventButton = show
        // When enabled, visibility follows the latest event, and a missing event counts as
        // inactive.
        val isActive = if (show) viewModel.event.value?.isActive() ?: false else false
        binding.eventLayout.visibility = if (isActive) VISIBLE else GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs on configuration-change recreation, after which the new instance's
        // onCreate starts the service again.
        stopService(playerServiceIntent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setActivityVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setActivityVisibility(false)
    }
}
