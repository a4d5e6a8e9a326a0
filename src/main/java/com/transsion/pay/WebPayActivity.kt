/*
 * Activity that shows a payment page in a WebView with JavaScript and DOM storage turned on,
 * loading the URL that a caller stored in the companion field beforehand.
 */
package com.transsion.pay

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.WebPayBinding

class WebPayActivity : AppCompatActivity() {

    companion object {
        var url: String? = null
    }

    private val _binding by lazy {
        WebPayBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        _binding.webView.settings.javaScriptEnabled = true
        _binding.webView.settings.domStorageEnabled = true
        // The URL is read only here, so a URL set after creation is not loaded.
        _binding.webView.loadUrl(url ?: "")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

}
