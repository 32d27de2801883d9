/*
 * Hosts caller-supplied content in a panel that slides in from above and fades in, and hides again
 * when the background is tapped. Each constructor inflates view_top_sheet and builds two 200 ms
 * animators. show() sets the slide's start value and plays both animators forward; hide() reverses
 * them. isShow is set before the animators run, so the move listener makes the view visible when a
 * show starts and gone when a hide ends.
 */
package velbeto.fandine.view

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 显示在页面上方的View
 */
class TopSheetView : FrameLayout {
    // 是否显示中
    var isShow = false
    /**
     * Duration in milliseconds of both animations.
     */
    private val ANIMATION_TIME = 200L
    private lateinit var contentFL: FrameLayout
    private lateinit var mContext: Context
    private lateinit var moveAnim: ObjectAnimator
    private lateinit var alphaAnim: ObjectAnimator
    private lateinit var bgView: View

    interface OnStateChangeListener{
        fun onStateChange(isShow : Boolean)
    }

    private var onStateChangeListener : OnStateChangeListener? = null

    fun setOnStateChangeListener(listener : OnStateChangeListener){
        onStateChangeListener = listener
    }

    constructor(context: Context) : super(context) {
        mContext = context;
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context;
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context;
        init()
    }

    private fun init() {
        // The view starts gone and becomes visible only when a show animation starts.
        this.visibility = View.GONE
        val view = View.inflate(mContext, R.layout.view_top_sheet, null)
        addView(view)
        contentFL = view.findViewById(R.id.fl_content)
        bgView = view.findViewById(R.id.view_bg)
        bgView.setOnClickListener { hide() }
        initAnimation()
    }

    private fun initAnimation() {
        // Its start value is replaced in show().
        moveAnim = ObjectAnimator.ofFloat(contentFL, "translationY", 0f, 0f).setDuration(ANIMATION_TIME)
        alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(ANIMATION_TIME)

        moveAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Checks isShow, so a show started during a hide's reversal keeps the view
                // visible.
                if (!isShow) this@TopSheetView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // A reversal from hide also calls this, but isShow is false then, so visibility is
                // left unchanged.
                if (isShow) this@TopSheetView.visibility = View.VISIBLE
            }
        })
    }

    //隐藏
    fun hide() {
        isShow = false
        onStateChangeListener?.onStateChange(false)
        moveAnim.reverse()
        alphaAnim.reverse()
    }

    //显示
    fun show() {
        isShow = true
        onStateChangeListener?.onStateChange(true)
        // The content starts one device width above its rest position; for a width of 1080 it
        // slides from -1080 to 0, and hide() reverses the same range.
        moveAnim.setFloatValues(0f - FanDineApplication.getDeviceWidth(), 0f)
        moveAnim.start()
        alphaAnim.start()
    }

    /**
     * 添加内容
     */
    fun addContentView(view: View) {
        contentFL.addView(view)
    }
}
