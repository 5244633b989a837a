package com.belririx

import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import kotlin.jvm.JvmField
import kotlin.system.exitProcess

/**
 * Blocking screen for a server message. The process stays alive until the exit button is pressed.
 */
class ServerCheckActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var ActivityCheck = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_servercheck)
        ActivityCheck = true
        val Intent = intent
        val data = Intent?.extras
        val Message = data?.getString("popup_message")
        // The message is "title/contents"
        val Title =  if(Message != null) {
            // The title is the text before the first slash, so "A/B/C" gives the title "A".
            // Without a slash the title is empty and the whole message is the contents.
            val from = Message.indexOf("/", 0, false)
            val end = if (from < 0) 0 else from
            Message.substring(0, end)
        }else{
            null
        }
        val Contents =  if(Message != null) {
            // The +1 skips the first slash, and any later slashes stay in the contents. For
            // "A/B/C" this gives "B/C".
            val from = Message.indexOf("/", 0, false)+1
            val end = Message.length
            Message.substring(from, end)
        }else{
            null
        }
        findViewById<TextView>(R.id.TextView_SC01).setText(Title)
        findViewById<TextView>(R.id.TextView_SC02).setText(Contents)
        findViewById<TextView>(R.id.Btn_SC_Exit).setOnClickListener {
            // finishAffinity closes this task's activities, and exitProcess(0) then ends the
            // process.
            ActivityCompat.finishAffinity(this)
            exitProcess(0)
        }
    }
    override fun onBackPressed() {
        // 백버튼 막기 프로세스 종료까지-
    }
    /**
     * Clears the flag so the screen can be shown again.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        ActivityCheck = false
    }

}
