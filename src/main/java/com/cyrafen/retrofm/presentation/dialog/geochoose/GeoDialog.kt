/*
 * Shows a modal dialog from the geo-select layout that names a city in bold and asks the user to
 * confirm it. The message comes from one of two string resources, chosen by isCityExist. The
 * positive and negative buttons each run their callback and then dismiss, while the close button
 * only dismisses.
 */
package com.cyrafen.retrofm.presentation.dialog.geochoose

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.DialogGeoSelectBinding

object GeoDialog {

    @SuppressLint("SetTextI18n")
    fun showCustomAlertDialog(
        context: Context,
        city: String,
        isCityExist: Boolean,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        val binding = DialogGeoSelectBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        val message: String =
            if (isCityExist) context.getString(R.string.geo_message, city)
            else context.getString(R.string.geo_town_not_found_message, city)
        val spannable = SpannableString(message)
        // Highlight the city name in bold
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            message.indexOf(city),
            message.indexOf(city) + city.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The dialog is created before the listeners are set because each listener dismisses this
        // instance.
        val alertDialog = builder.create()
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This blocks only outside touches; the system back action can still cancel the dialog
        // without running either callback.
        alertDialog.setCanceledOnTouchOutside(false)

        binding.apply {
            messageTextView.text = spannable
            positiveButton.setOnClickListener {
                positiveCallback.invoke()
                alertDialog.dismiss()
            }
            negativeButton.setOnClickListener {
                negativeCallback.invoke()
                alertDialog.dismiss()
            }
            btnClose.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        alertDialog.show()
    }
}
