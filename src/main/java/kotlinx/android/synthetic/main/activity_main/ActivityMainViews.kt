// The view accessors of layout activity_main that MainActivity reads (kotlinx.android.synthetic has no
// compiler plugin here): each finds its view by id in the Activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.raldario.topiliV02.R

/**
 * Each accessor runs findViewById on the Activity every time it is read. Nothing is cached, so a
 * view is found only once setContentView has put activity_main in place.
 */
val Activity.mainDrawerLayout: DrawerLayout get() = findViewById(R.id.mainDrawerLayout)
val Activity.mainNavigationView: NavigationView get() = findViewById(R.id.mainNavigationView)
val Activity.mainCash: LinearLayout get() = findViewById(R.id.mainCash)
/**
 * Each name copies its layout id, snake_case included, so callers use the same name as the id.
 * Renaming an id in activity_main breaks the R.id reference here.
 */
val Activity.total_amount_txt_view: TextView get() = findViewById(R.id.total_amount_txt_view)
val Activity.on_hold_amount_txt_view: TextView get() = findViewById(R.id.on_hold_amount_txt_view)
val Activity.main_home: MaterialButton get() = findViewById(R.id.main_home)
val Activity.dailyTransaction: MaterialButton get() = findViewById(R.id.dailyTransaction)
val Activity.mainReload: MaterialButton get() = findViewById(R.id.mainReload)
val Activity.showDetails: MaterialButton get() = findViewById(R.id.showDetails)
/**
 * Reading an accessor in a loop repeats the view-tree search each time, so a caller that touches a
 * view often can keep the result in a local.
 */
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Activity.agentCode: TextView get() = findViewById(R.id.agentCode)
val Activity.agentName: TextView get() = findViewById(R.id.agentName)
val Activity.facebook: MaterialButton get() = findViewById(R.id.facebook)
val Activity.instagram: MaterialButton get() = findViewById(R.id.instagram)
