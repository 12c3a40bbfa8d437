package com.teltator.mongoliankeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.AppState
import com.teltator.mongoliankeyboard.Utils.MyEditText
import emojicons.EmojiPopup
import emojicons.EmojiconsKeyboard
import emoji.Emojicon
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.CoreConnectionPNames
import org.apache.http.params.CoreProtocolPNames
import org.apache.http.params.HttpProtocolParams
import org.json.JSONException
import org.json.JSONObject

class MainActivity : androidx.appcompat.app.AppCompatActivity(), View.OnClickListener,

    yuku.ambilwarna.a.h {

    lateinit var buttonEmojiLayout: LinearLayout
    lateinit var layoutManager: LinearLayoutManager
    private var rootLayout: LinearLayout? = null
    private var firstButton: Button? = null
    private var clearButton: Button? = null
    private var deleteButton: Button? = null
    private var enterButton: Button? = null
    private var eighthButton: Button? = null
    private var actionButton: Button? = null
    private var buttonTwo: Button? = null
    private var buttonFive: Button? = null
    private var buttonEight: Button? = null
    /**
     *
     *
     * Emoji keyboard onClickListener
     *
     */
    /**
     * Emoji backspace click listener
     */
    inner class BackspaceClickListener : EmojiPopup.OnBackspaceListener {
        override fun onKeyClick(v: View) {
            val inputConnection = this@MainActivity.inputConnection
            // Sends a DEL key down event marked as coming from a soft keyboard, so the editor
            // deletes one unit before the cursor. inputConnection must be non-null here, or the !!
            // throws.
            val event = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            inputConnection!!.sendKeyEvent(event)
        }

    }

    /**
     * Emoji click listener
     */
    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                var inputConnection = this@MainActivity.inputConnection
                // The new cursor position of 1 puts the cursor right after the inserted emoji.
                inputConnection!!.commitText(emojicon.emoji, 1)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Runs an HTTP translation request on a background thread. Construction itself has side
     * effects: every fifth count (including zero) goes through the ad path, otherwise the
     * Translator screen opens at once.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class TranslateTask : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            AppState.init(this@MainActivity.applicationContext)

            AppState.prepare()

        }

        override fun doInBackground(vararg voids: String): String? {
            var result = ""

            try {
                val client = DefaultHttpClient()
                val tlConnPrms = client.params
                val connTimeOut = 10000
                tlConnPrms.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connTimeOut)

                tlConnPrms.setParameter(CoreConnectionPNames.SO_TIMEOUT, connTimeOut)
                tlConnPrms.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8")
                HttpProtocolParams.setUserAgent(tlConnPrms, "AndroidTranslate/2.5.3 2.5.3 (gzip)")

                var trans: String? = null
                var answer: String? = null
                try {
                    // Only the first line of the response body is read, so the JSON reply must
                    // arrive on a single line. The input text is URL-encoded as UTF-8, which turns
                    // a space into "+".
                    val reader = BufferedReader(InputStreamReader(client.execute(HttpPost("https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl="
                            + AppState.getSourceLanguage() + "&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(voids[0], "UTF-8"))).entity.content, "utf-8"), 8)
                    answer = reader.readLine()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(answer)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Either a failed request (answer stays null) or unparsable JSON ends up here. The
                // throw is caught by the outer handler, so the task returns an empty string rather
                // than crashing.
                if (jsonObject == null) {
                    throw NullPointerException()
                }
                val size = jsonObject.length()
                result = ""
                var dictTrans: String? = null
                // Index 0 builds the sentence translation and the first dictionary term. Index 1
                // appends synonyms and relies on trans and dictTrans from index 0. Higher indexes
                // do nothing; if the object has only one key, index 1 never runs.
                for (i in 0 until size) {
                    if (i == 0) {
                        try {
                            val sentences = jsonObject.getJSONArray("sentences")

                            val msgld = StringBuilder()
                            for (j in 0 until sentences.length()) {
                                msgld.append(sentences.getJSONObject(j).getString("trans"))
                            }
                            trans = msgld.toString()

                            if (jsonObject.has("dict")) {
                                dictTrans = jsonObject.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                result = trans + "\n\n" + dictTrans
                            } else {
                                result = trans

                            }
                            println(trans)
                        } catch (e: Exception) {

                            // The retry drops the last entry of "sentences". This covers a final
                            // entry that has no "trans" string, whose getString would otherwise
                            // have thrown. For 3 entries, only indexes 0 and 1 are joined.
                            try {
                                val sentences = jsonObject.getJSONArray("sentences")

                                val msgld = StringBuilder()
                                for (j in 0 until sentences.length() - 1) {
                                    msgld.append(sentences.getJSONObject(j).getString("trans"))
                                }
                                trans = msgld.toString()

                                if (jsonObject.has("dict")) {
                                    dictTrans = jsonObject.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                    result = trans + "\n\n" + dictTrans
                                } else {
                                    result = trans

                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()

                                try {
                                    Handler(applicationContext.mainLooper).post(Runnable { })
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }

                                // The empty dictTrans keeps the index 1 branch from printing
                                // "null" after a total failure, although trans may still be null
                                // there.
                                dictTrans = ""
                            }


                        }

                    } else if (i == 1) {
                        try {
                            val dictBaseFormArray = jsonObject.getJSONArray("dict")
                            // Reads terms from the second dict entry. A reply with only one dict
                            // entry throws here, and result keeps the value from index 0.
                            val dictSynonymArray = dictBaseFormArray.getJSONObject(1).getJSONArray("terms")
                            var baseFormMultiple = StringBuilder()
                            for (j in 0 until dictSynonymArray.length()) {
                                baseFormMultiple.append(dictSynonymArray.getString(j) + '\n')
                            }

                            // Example: trans "hello", dictTrans "hi" and terms [a, b] give
                            // "hello\n\nhi\na\nb\n".
                            result = trans + "\n\n" + dictTrans + "\n" + baseFormMultiple.toString()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Runs on the main thread after doInBackground. AppState is cleared before the new result
         * is stored, then the count moves on by one.
         */
        override fun onPostExecute(s: String) {
            Log.d(prefix, "Result  $s")
            AppState.clear()
            AppState.setResult(s)

            AppState.setCount(AppState.getCount() + 1)
        }

        init {

            // The count is only advanced in onPostExecute, so it reflects completed translations,
            // not started ones. A count of 0, 5, 10 and so on takes the ad branch.
            if (AppState.getCount() % 5 == 0) {
                openTranslatorAfterAd()
                runAdActionOne()
            } else {
                this@MainActivity.startActivity(Intent(this@MainActivity, Translator::class.java))
            }

        }
    }

    companion object {
        /**
         * @return The shared [MyEditText] instance
         */
        var editText: MyEditText? = null
            private set
        private var editorBounds: Rect? = null

        /**
         * @param view The view whose coordinates relative to the screen is needed.
         * @return The Coordinates as Rect(Left, Top, Right, Bottom)
         */
        fun getViewRectOnScreen(view: View?): Rect? {
            val location = IntArray(2)
            if (view == null) {
                return null
            }
            try {
                view.getLocationOnScreen(location)
            } catch (npe: NullPointerException) {
                return null
            }

            // A new Rect is stored in the shared editorBounds on each call, so a caller holding an
            // earlier result keeps the old object. Example: a view at (10, 20) sized 100×50 gives
            // Rect(10, 20, 110, 70).
            editorBounds = Rect()
            editorBounds!!.left = location[0]
            editorBounds!!.top = location[1]
            editorBounds!!.right = editorBounds!!.left + view.width
            editorBounds!!.bottom = editorBounds!!.top + view.height
            return editorBounds
        }
    }
}
