/*
 * Shows a full-window dialog that cannot be cancelled, with a bar and label advanced by a message
 * loop. onCreate posts the first update; each update reaches the fragment through a weak
 * reference, moves the bar and label forward one step and posts the next. The loop ends when the
 * bar reaches 99, and dismissing the dialog drops any queued update.
 */
package app.progress

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds

import com.transsion.common.smartutils.util.LocaleUtils

import java.lang.ref.WeakReference
import java.util.Locale

class  ProgressDialogFragment : DialogFragment() {

    companion object {
        val UPDATE_MSG = 1000
        private val maxProgress = 100
    }

    /**
     * Created in onCreate; onDismiss and advanceProgress both use it, so neither may run before
     * onCreate.
     */
    private lateinit var handler: DialogHandler
    private var progressBar: android.widget.ProgressBar? = null
    private var progressText: TextView? = null


    private val percentSign = "%"

    /**
     * The locale key joins language and country with no separator, for example "en" and "US" give
     * "enUS"; in the listed locales the percent sign comes before the value instead of after it.
     */
    fun formatProgress(progress: String): String {

        val locale = Locale.getDefault().language + Locale.getDefault().country

        // Some locales use a dedicated format for the label, percent sign and value
        return if (LocaleUtils.specialFormatLocales.contains(locale)) {
            // The format gives the label, a space, the percent sign and then the value, always
            // using Locale.US.
            String.format(Locale.US, "%1\$s %2\$s%3\$s", getString(StringIds.progressLabel), percentSign, progress)
        } else {
            getString(StringIds.progressLabel) + " " + progress + percentSign
        }
    }

    // Moves the bar one step forward every 20 ms and stops just before it is full
    fun advanceProgress() {
        progressBar?.let {
            // Returning without posting another message ends the loop.
            if (it.progress >= maxProgress - 1) {
                return
            }

            it.progress = it.progress + 1
            progressText?.text = formatProgress(it.progress.toString())

            handler.sendEmptyMessageDelayed(UPDATE_MSG, 20)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The weak reference lets the fragment be collected while messages are still queued; once
        // it is cleared, an update does nothing.
        handler = DialogHandler(WeakReference(this))
        handler.sendEmptyMessageDelayed(UPDATE_MSG, 20)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        var dialog = getDialog()

        dialog?.setCancelable(false)

        val view = inflater.inflate(LayoutIds.progressDialog, container)

        progressBar = view.findViewById(ViewIds.progressBar)
        progressText = view.findViewById<TextView>(ViewIds.progressText)
        // The label starts with an empty value, so only the label text and the percent sign show.
        progressText!!.text=formatProgress("")


        return view
    }

    class DialogHandler(private var dialogRef: WeakReference<ProgressDialogFragment>) : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                ProgressDialogFragment.UPDATE_MSG -> {

                    dialogRef.get()?.advanceProgress()
                }
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passing null removes every queued update, which stops the loop together with the dialog.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        // This runs once the dialog window exists; it sets the dialog background and stretches the
        // window to fill the screen in both directions.
        window?.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireActivity(), app.resources.ColorIds.dialogBackground))
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp

    }


}
