package com.teltator.mongoliankeyboard.Activitys

import adapters.SuggestionAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Color
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.teltator.mongoliankeyboard.R
import com.teltator.mongoliankeyboard.Utils.MyEditText
import keyboard.database.MongolianDatabase
import emoji.EmojiPopup
import emoji.EmojiconsKeyboard
import emojicon.Emojicon
import java.util.ArrayList
import app.settings.AppState
import app.settings.SessionManager
import app.settings.ShowDialogPrefs

class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h_2 {
    private var currentLanguage2: String? = null
    lateinit var settingApp: ImageView
    private var prefix = "Mongolian: "
    lateinit var speakImageView: ImageView
    private var placeholderText: TextView? = null
    private  var currentText = ""
    private var langIcon: ImageView? = null
    private var fontSizeImage: ImageView? = null
    private lateinit var colorPicker: yuku.ambilwarna.a_2

    private var selectionStart = 0
    private var selectionEnd = 0
    private lateinit var actionButton: Button
    private var emojiIcon: ImageView? = null
    lateinit var sessionManager: SessionManager
    private var restrictToSupportedLanguages = true
    private var emojiPopup: EmojiPopup? = null
    private lateinit var suggestionRecyclerView: RecyclerView
    lateinit var SuggestionListAdapter: SuggestionAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var button21Layout: LinearLayout
    lateinit var button33Layout: LinearLayout
    lateinit var button36Layout: LinearLayout
    lateinit var buttonDeleteLayout: LinearLayout
    lateinit var buttonEmojiLayout: LinearLayout
    lateinit var speechRecognizer: SpeechRecognizer
    private  var mFacebookInterstitial: g2.a_2? = null
    private lateinit var homeLayout: LinearLayout
    private lateinit var moreAppLayout: LinearLayout

    @SuppressLint("ClickableViewAccessibility")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val  myToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(myToolbar)

        w1.n_2.a(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission()
        }

        setupMoreAppButton()
        setupTranslatorButton()

        initViews2()
        setTitle("Mongolian")

        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = w1.f_2.a_2().c()
        adView.b(adRequest)

        Log.d("Mongolian : ", this.getApplicationContext().getPackageName())
        Log.d("Mongolian : ", this.getApplicationContext().getPackageName())

        drawerLayout = findViewById(R.id.drawer_layout)

        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this,  drawerLayout, myToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout!!.setDrawerListener(toggle)

        sessionManager = SessionManager(applicationContext)
        toggle.syncState()

        w4.b_2.g(this)

        val mCustomAdBuilder = w4.b_2.f_2()
        mCustomAdBuilder.d(R.string.app_name)
        mCustomAdBuilder.c(R.string.my_own_message)

        w4.b_2.e(mCustomAdBuilder)

        // Callbacks a and c both leave through onBackPressed; c also records that the dialog was
        // shown, so onKeyDown stops showing it.
        w4.b_2.i(object : w4.b_2.e_2 {
            override fun a() {
                onBackPressed()

            }
            override fun b() {

            }

            override fun c() {
                ShowDialogPrefs.instance.setShowDialog(this@MainActivity, true)    // set shown dialog value..
                onBackPressed()

            }
        })
        // The text saved in AppState is restored on every create, and the cursor is placed at the
        // end so typing continues after the existing text.
        editText= findViewById<View>(R.id.editText) as MyEditText
        editText!!.setText(AppState.instance.getText())
        editText!!.setSelection(editText!!.length())

        editLayout = findViewById<View>(R.id.edit_layout) as LinearLayout
        candidateLayout = findViewById<View>(R.id.candidate_view) as LinearLayout
        keyboardLayout =  findViewById<View>(R.id.guj) as LinearLayout
        emojiPopup = EmojiPopup(this@MainActivity.keyboardLayout, this)

        Log.d("Mongolian : pakegename", this.getApplicationContext().getPackageName())
        Log.d("Mongolian : path", this.getApplicationContext().getPackageCodePath())


        // A failure while preparing the database is only printed and startup continues.
        try {
            databaseHelper = MongolianDatabase(this)
            databaseHelper!!.ensureDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failure to open the database is logged and then rethrown, so the activity does not
        // finish creating without it.
        try {
            databaseHelper!!.openDatabase()

        } catch (sqle: SQLException) {
            Log.d("Mongolian: ", sqle.message.toString())
            throw sqle
        }
        // A fresh, empty EditorInfo is enough here because the connection is only used to edit
        // this activity's own field.
        var nononono= EditorInfo()


        // This connection is stored in both inputConnection2 and inputConnection, so
        // getInputConnection and getCurrentInputConnection return the same object.
        inputConnection2 = editText!!.onCreateInputConnection(nononono)


        setInputConnection(inputConnection2)
        if (inputConnection2 != null) {
            // Any composing region is ended first, so later commits and deletions act on plain
            // text.
            inputConnection2!!.finishComposingText()
        }


        initViews()

        val boldButton = findViewById<ToggleButton>(R.id.btnBold)
        val italicsButton = findViewById<ToggleButton>(R.id.btnItalics)
        val underlineButton = findViewById<ToggleButton>(R.id.btnUnderline)
        // This is the same view found above; the companion field is set again here.
        editText = findViewById(R.id.editText)
        editText!!.setEnabled(true)
        editText!!.setFocusableInTouchMode(true)
        editText!!.setFocusable(true)
        editText!!.setBoldToggleButton(boldButton)
        editText!!.setItalicsToggleButton(italicsButton)
        editText!!.setUnderlineToggleButton(underlineButton)
        langIcon = findViewById<ImageView>(R.id.btnChangeTextColor)
        fontSizeImage = findViewById<ImageView>(R.id.btnChangeTextFontSize)
        emojiIcon = findViewById<ImageView>(R.id.btnChangeTextFontStyles)


        // The picker starts at black and reports back through r and w on this activity.
        colorPicker = yuku.ambilwarna.a_2(this, Color.BLACK, this)

        val textActivity = this
        emojiIcon!!.setOnClickListener { view -> onActionButtonClick(textActivity, view) }
        fontSizeImage!!.setOnClickListener { view -> onSecondActionButtonClick(textActivity, view) }

        // The selection is saved before the picker opens, because r applies the chosen color to
        // selectionStart..selectionEnd.
        langIcon!!.setOnClickListener { view -> saveSelectionAndShowPicker(textActivity, view) }
        editText!!.setOnLongClickListener{ view -> onEditTextFocusLongClick(textActivity, view) }
        editText!!.setOnClickListener { view -> onEditTextFocusClick(textActivity, view) }
        editText!!.setOnTouchListener(object:View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return onEditTextTouch(textActivity, view, motionEvent)
            }
        })
        editLayout!!.setOnClickListener{ view -> hideSoftInputAndShowLayout(textActivity, view) }

        editLayout!!.setOnLongClickListener(object:View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return hideSoftInputOnTouch(textActivity, view)
            }
        })


        // The theme is applied after all views are bound; onRestart applies it again.
        applyTheme()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Back first hides a visible keyboard layout and consumes the event; only a second press
        // reaches the rest of this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardLayout!!.visibility == View.VISIBLE) {
                keyboardLayout!!.visibility = View.GONE
                return true
            }
        }


        // Show the dialog until it has been confirmed
        if( ! ShowDialogPrefs.instance.getShowDialog(this) )
            w4.b_2.k(this,R.style.MyAlertDialogStyle2);

        return super.onKeyDown(keyCode, event)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId


        if (id == R.id.action_share) {

            val p= editText!!.text.toString()
            // Trimming with it <= ' ' drops spaces and control characters at both ends, so text
            // made only of whitespace counts as empty.
            val prefdatashareone = p.trim { it <= ' ' }

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")


            sharingIntent.putExtra(Intent.EXTRA_TEXT,prefdatashareone)


            val p2= editText!!.text.toString()


            val prefdatashareone2 = p2.trim { it <= ' ' }.length

            // The chooser opens only for non-blank text; otherwise a toast asks for input.
            if(prefdatashareone2 != 0)
                startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)))
            else
                Toast.makeText(getApplicationContext(), "Please Write Something", Toast.LENGTH_SHORT).show()


            return true


        } else if (id == R.id.action_setting) {
            val intent = Intent(this, KeyboardSetting::class.java)
            startActivity(intent)
        }


        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, so its size is checked before
        // index 0 is read.
        if (requestCode == recordAudioRequestCode && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onRestart(){
        Log.d("StatusActivity", "        onRestart")
        // The theme is applied again when returning here, for example from KeyboardSetting.
        applyTheme()
        super.onRestart()
    }



    override fun onClick(view: View) {}



    private var inputConnection2: InputConnection? = null
    private lateinit var buttonTwo:Button
    private lateinit var buttonFive:Button
    private lateinit var equalsKeyButton:Button
    private lateinit var eleventhButton:Button
    private var mImp = ""
    private var inputConnection: InputConnection? = null
    private val recordAudioRequestCode = 0

    private  val modeTwo = 0


    private var keyboardLayout: LinearLayout? = null
    private var editLayout: LinearLayout? = null
    private  var candidateLayout: LinearLayout? = null
    private var databaseHelper: MongolianDatabase? = null
    private var drawerLayout: DrawerLayout? = null

    /**
     * The color is applied to the saved selection range and also shown as the icon background.
     */
    override fun r(dialog: yuku.ambilwarna.a_2, color: Int) {
        editText!!.changeTextColor(color, selectionStart, selectionEnd);
        langIcon!!.setBackgroundColor(color);
    }

    override fun w(dialog: yuku.ambilwarna.a_2) {
        // do nothing
    }

    fun setSuggestions(array: ArrayList<String>) {




        SuggestionListAdapter = SuggestionAdapter(this, array,

            object : SuggestionAdapter.OnSuggestionClickListener {
                override fun onSuggestionClick(v: View, position: Int) {
                    try {

                        // This removes the current word plus one more character before the cursor;
                        // with currentText "abc", 4 characters are deleted. The suggestion is then
                        // committed with the cursor after it.
                        getCurrentInputConnection()!!.deleteSurroundingText(getCurrentText().length + 1, 0)
                        getCurrentInputConnection()!!.commitText(  array[position], 1)
                        // The list is shared with the adapter, so clearing it and notifying
                        // empties the visible suggestions.
                        array.clear()
                        SuggestionListAdapter.notifyDataSetChanged()
                    } catch (ignored: Exception) {
                    }
                }
            }
        )
        suggestionRecyclerView.setAdapter(SuggestionListAdapter)
    }

    fun setInputConnection(inputconnection: InputConnection?) {
        inputConnection = inputconnection
    }

    fun getInputConnection(): InputConnection? {
        return inputConnection2
    }

    @SuppressLint("WrongConstant")
    fun initViews2() {
        suggestionRecyclerView=findViewById(R.id.recyclerviewsug)
        // Suggestions scroll horizontally in a single row.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, /*reverseLayout:*/ false)
       suggestionRecyclerView.setLayoutManager(layoutManager)

        settingApp = findViewById(R.id.imagesetting)
        settingApp.setOnClickListener { view ->

            val intent = Intent(this, KeyboardSetting::class.java)
            startActivity(intent)

        }

        placeholderText=findViewById(R.id.textSpeech)
        speakImageView = findViewById(R.id.speakImageView)
        // A voice request first clears old suggestions and shows the placeholder, then starts
        // recognition.
        speakImageView.setOnClickListener{ view->


            SuggestionListAdapter.clearAll()
            suggestionRecyclerView.setAdapter(SuggestionListAdapter)
            showPlaceholder()
            checkInternetConnection()
            speechToText()

        }
    }
    private fun showPlaceholder() {
        // The placeholder and the list are never shown together: the placeholder appears only
        // while there are no suggestions.
        placeholderText!!.visibility = if (SuggestionListAdapter.suggestionList.isEmpty()) TextView.VISIBLE else TextView.GONE
        suggestionRecyclerView.visibility = if (SuggestionListAdapter.itemCount == 0) RecyclerView.GONE else RecyclerView.VISIBLE
    }

    fun getCurrentInputConnection(): InputConnection? {
        return inputConnection
    }
    fun getTextSpeech(): TextView? {
        return placeholderText
    }

    fun getCurrentText(): String {
        return currentText
    }

    fun getPrefix(): String{
        return prefix
    }
    fun getKeyboardView(): EmojiPopup?{
        return emojiPopup
    }
    @SuppressLint("ClickableViewAccessibility")
    fun setKeyboardSettings(sessionManager: SessionManager) {
        candidateLayout!!.visibility= View.VISIBLE
        // These preferences use !!, so a missing value throws here. Only
        // restrictToSupportedLanguages is kept after this method returns.
        val isKeyboardSilent: Boolean = sessionManager!!.getSilentKeyPref()!!
        val isNumberRowOn: Boolean = sessionManager!!.getNumberRowPref()!!
        val areVoiceButtonsEnabled: Boolean = sessionManager!!.getVoiceInputButtonPref()
        restrictToSupportedLanguages = sessionManager!!.getRestrictLanguagesPref()
    }

    internal inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {

        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                val inputConnection = getInputConnection()

                // Emoji are committed with cursor position 1, which places the cursor right after
                // them; errors are printed and the emoji is dropped.
                inputConnection!!.commitText(emojicon.getEmoji(), 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    internal inner class BackspaceClickListener : EmojiPopup.OnBackspaceListener {

        override fun onKeyClick(v: View) {
            val cms = getInputConnection()

            // Only a key-down event for DEL is sent, with soft-keyboard and keep-touch-mode flags,
            // so it acts as one backspace from the on-screen keys.
            cms!!.sendKeyEvent(
                KeyEvent(
                    0, 0, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        }
    }

    inner class PopupStateListener : EmojiPopup.OnPopupDismissListener {
        override fun onPopupSelected(id:Int) {
        }
        override fun checkPopupShowing() {
            val cm: EmojiPopup? =  getKeyboardView()
            cm!!.isShowing()
        }

    }


    companion object {

        /**
         * The edit field is held in the companion so other classes can reach it; it is replaced on
         * every onCreate.
         */
        @SuppressLint("StaticFieldLeak")
        var editText: MyEditText? = null
    }
}
