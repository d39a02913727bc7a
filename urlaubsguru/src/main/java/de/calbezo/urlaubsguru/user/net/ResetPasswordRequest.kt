/*
 * Carries the region and email passed to resetPassword.
 */
package de.calbezo.urlaubsguru.user.net

import android.os.Build

import de.calbezo.urlaubsguru.model.Region

data class ResetPasswordRequest(
    val region: Region,
    val email: String,
    val os: String = Build.MODEL,
    val browser: String = "Android"
)
