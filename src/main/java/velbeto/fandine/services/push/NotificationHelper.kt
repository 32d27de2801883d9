package velbeto.fandine.services.push

import velbeto.fandine.R
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.MainActivity
import velbeto.fandine.ui.activities.MarketOrderDetailActivity
import velbeto.fandine.ui.activities.WebViewActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows a push as a notification (the app name over the push's description). Tapping it opens
 * MainActivity, on the orders tab for order pushes; the current order's detail for an order
 * update; the page for a push with a URL.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "push"
    private val nextId = AtomicInteger(1)

    fun showOrderCloseNotification(context: Context, description: String?) {
        show(context, description, ordersIntent(context))
    }

    fun showUpdateOrderNotification(context: Context, description: String?) {
        if (OrderService.getInstance().currentOrder != null) {
            val detail = Intent(context, MarketOrderDetailActivity::class.java)
                .putExtra(MarketOrderDetailActivity.NOTIFICATION, true)
            show(context, description, mainIntent(context), detail)
        } else {
            show(context, description, ordersIntent(context))
        }
    }

    fun showUserGetRewardsNotification(context: Context, description: String?) {
        show(context, description, mainIntent(context))
    }

    fun showSystemNotification(context: Context, description: String?) {
        show(context, description, mainIntent(context))
    }

    fun showUrlNotification(context: Context, description: String?, url: String?) {
        val page = Intent(context, WebViewActivity::class.java)
            .putExtra(WebViewActivity.TITLE, context.getString(R.string.app_name))
            .putExtra(WebViewActivity.URL, url)
        show(context, description, mainIntent(context), page)
    }

    private fun mainIntent(context: Context) = Intent(context, MainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    private fun ordersIntent(context: Context) = mainIntent(context)
        .putExtra(MainActivity.LOGIN_DIRECT, MainActivity.REQUEST_DIRECT_LOGIN_ORDERS)

    /**
     * The intents open as one back stack, the last on top.
     */
    private fun show(context: Context, description: String?, vararg intents: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val id = nextId.getAndIncrement()
        val contentIntent = PendingIntent.getActivities(context, id, arrayOf(*intents),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(id, notification)
    }
}
