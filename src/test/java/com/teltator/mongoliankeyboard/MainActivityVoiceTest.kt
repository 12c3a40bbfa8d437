/*
 * Each test clicks the speak view, so the activity creates and starts a SpeechRecognizer. The test
 * then uses Robolectric's shadow of the latest recognizer to fire the listener callbacks that a
 * recognition service would send. heard packs its strings, in order, under RESULTS_RECOGNITION.
 * The tests check the intent's extras, the final result, the partial-result placeholder, and the
 * state after an error.
 */
package com.teltator.mongoliankeyboard

import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Voice input of the real MainActivity against Robolectric's SpeechRecognizer. */
@RunWith(RobolectricTestRunner::class)
class MainActivityVoiceTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val placeholder: TextView = activity.findViewById(R.id.textSpeech)

    private fun listen(): ShadowSpeechRecognizer {
        activity.findViewById<View>(R.id.speakImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestSpeechRecognizer returns the recognizer created most recently, so the click
        // must create one.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    }

    private fun heard(vararg text: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*text)) }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun recognisedSpeechLandsInTheEditor() {
        val recognizer = listen()
        // The recognizer intent must ask for the "mn-MN" language and for partial results.
        assertEquals("mn-MN", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertTrue(recognizer.lastRecognizerIntent.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false))
        recognizer.triggerOnResults(heard("сайн байна уу"))
        assertEquals("сайн байна уу", activity.findViewById<EditText>(R.id.editText).text.toString())
    }

    @Test
    fun partialResultShowsInThePlaceholder() {
        val recognizer = listen()
        // While listening, the speech placeholder is shown and the suggestions list is hidden.
        assertTrue(shown(R.id.textSpeech) && !shown(R.id.recyclerviewsug))
        recognizer.triggerOnReadyForSpeech(Bundle())
        assertEquals("Speak now", placeholder.text.toString())
        // Given two partial candidates, the placeholder is expected to show the second one.
        recognizer.triggerOnPartialResults(heard("сайн", "сайн бай"))
        assertEquals("сайн бай", placeholder.text.toString())
    }

    @Test
    fun errorRestoresTheSuggestionsBar() {
        val recognizer = listen()
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        // After an error the recognizer is destroyed, and the suggestions and settings views
        // return in place of the placeholder.
        assertTrue(recognizer.isDestroyed)
        assertTrue(shown(R.id.recyclerviewsug) && shown(R.id.imagesetting) && !shown(R.id.textSpeech))
    }
}
