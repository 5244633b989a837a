// Hand-written stand-in for the view accessors kotlin-android-extensions generated from
// layout fragment_event_fragment__k (read by EventFragment_K.kt); each looks the view up by the same id.
package kotlinx.android.synthetic.main.fragment_event_fragment__k

import android.support.v4.app.Fragment
import android.widget.TextView
import com.belririx.R

val Fragment.TextView_EventCate00: TextView get() = view!!.findViewById(R.id.TextView_EventCate00)
val Fragment.TextView_EventCate01: TextView get() = view!!.findViewById(R.id.TextView_EventCate01)
val Fragment.TextView_EventCate02: TextView get() = view!!.findViewById(R.id.TextView_EventCate02)
val Fragment.TextView_EventCate03: TextView get() = view!!.findViewById(R.id.TextView_EventCate03)
val Fragment.TextView_EventCate04: TextView get() = view!!.findViewById(R.id.TextView_EventCate04)
val Fragment.TextView_EventCate05: TextView get() = view!!.findViewById(R.id.TextView_EventCate05)
val Fragment.TextView_EventCate06: TextView get() = view!!.findViewById(R.id.TextView_EventCate06)
