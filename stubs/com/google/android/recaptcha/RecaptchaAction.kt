// Stand-in for reCAPTCHA's action (not served): the name of the guarded action.
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
