/*
 * Turns Base64 image data or a URL into Compose ImageBitmaps, using Android's image decoder and a
 * ZXing QR encoder.
 */
package com.belrono.qrcodeimage.utils

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

fun base64ToImageBitmap(base64String: String): ImageBitmap? {
    return try {
        // Malformed Base64 throws IllegalArgumentException, which is caught below and returned as
        // null.
        val decodedBytes = Base64.decode(base64String, Base64.NO_PADDING)
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        // Bytes that are not a decodable image give a null bitmap, which passes through.
        bitmap?.asImageBitmap()
    } catch (e: IllegalArgumentException) {
        null // Handle decoding errors
    }
}

fun urlToQrCodeImageBitmap(url: String, width: Int, height: Int): ImageBitmap {
    val bitmap = BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, width, height)
    return bitmap.asImageBitmap()
}
