package app.controls

import android.content.Context
import android.net.Uri
import android.support.v4.media.a_2
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertController
import app.receiver.ChoiceListAdapter
import app.receiver.DialogItemClickListener
import app.receiver.DialogParams
import app.receiver.PopupDialog
import callbacks.ViewInflatedCallback
import com.zalrivo.flyingapp.ActivityControleManette
import com.zalrivo.flyingapp.ActivityParametres
import com.zalrivo.flyingapp.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import highlight.HighlightPresenter
import panels.PanelTapListener
import recycler.ChildBoundsCallback
import recycler.ItemLayoutParams
import runnables.DelayedPost
import tutorial.HighlightShape
import tutorial.TutorialStep

/**
 * variant means something different on each path. It is a layout case in onViewInflated, a state
 * handed to the behavior in onTap, and a theme id in buildDialog. In the offset methods it picks
 * the axis: 0 is horizontal, anything else is vertical. target must have the type that the chosen
 * path casts to, or a ClassCastException is thrown.
 */
class DialogCallback2(
    val variant: Int,
    val target: Any,
) : ViewInflatedCallback, PanelTapListener, ChildBoundsCallback {

    /**
     * variant becomes the resolved theme, and target becomes a DialogParams built on a themed
     * wrapper of context, ready for buildDialog.
     */
    constructor(context: Context) : this(
        PopupDialog.resolveTheme(context, 0),
        DialogParams(ContextThemeWrapper(context, PopupDialog.resolveTheme(context, PopupDialog.resolveTheme(context, 0))))
    )

    /**
     * The arguments are swapped: state becomes variant and the behavior becomes target, as onTap
     * expects.
     */
    constructor(behavior: BottomSheetBehavior<*>, state: Int) : this(state, behavior)

    override fun onViewInflated(view: View) {
        when (variant) {
            0 -> {
                val titleTextView = view.findViewById<TextView>(R.id.text_view_open_bluetooth_settings_tuto);
                val activity: ActivityControleManette = target as ActivityControleManette;
                titleTextView.setText(activity.applicationContext.getString(R.string.bluetoothSettingsHint));
                val videoView = view.findViewById<VideoView>(R.id.video_view_open_bluetooth_settings_tuto);
                val videoUri = "android.resource://" + activity.packageName + "/" + R.raw.bt_settings_vid;
                videoView.setVideoURI(Uri.parse(videoUri));
                videoView.setOnPreparedListener(VideoPreparedListener(videoView));
                val videoContainer = view.findViewById<LinearLayout>(R.id.linear_layout_tuto_video);
                videoContainer.post(DelayedPost(titleTextView, videoContainer, videoView, 4));
            }
            1 -> {
                val titleTextView = view.findViewById<TextView>(R.id.text_view_open_bluetooth_settings_tuto);
                val activity: ActivityParametres = target as ActivityParametres;
                titleTextView.setText(activity.applicationContext.getString(R.string.blindStateIsPossible));
                titleTextView.setVisibility(View.VISIBLE);
            }
            2 -> {
                val titleTextView = view.findViewById<TextView>(R.id.text_view_open_bluetooth_settings_tuto);
                val fragment: BluetoothHintFragment = target as BluetoothHintFragment;
                // Fragment.getString throws IllegalStateException if the fragment is not attached
                // when the view is inflated.
                titleTextView.setText(fragment.getString(R.string.BluetoothSettingsHint));
                val videoView = view.findViewById<LinearLayout>(R.id.linear_layout_tuto_video);
                videoView.post(DelayedPost(titleTextView, fragment, videoView, 5));
            }
            3 -> {
                val titleTextView = view.findViewById<TextView>(R.id.text_view_open_bluetooth_settings_tuto);
                val fragment: BluetoothHelpFragment = target as BluetoothHelpFragment;
                titleTextView.setText(fragment.getString(2131951939));
                val videoView = view.findViewById<LinearLayout>(R.id.linear_layout_tuto_video);
                videoView.post(DelayedPost(titleTextView, fragment, videoView, 6));
            }
            else -> {
                val textView: TextView = view.findViewById(R.id.text_view_scv_title)
                val layout: RelativeLayout = view.findViewById(R.id.relative_layout_scv)
                val content: TutorialStep = target as TutorialStep

                textView.setTextAppearance(content.options.textAppearance)
                content.titleProperties.typeface?.let {
                    textView.setTypeface(it)
                }


                // A titleSize of -1 means no override, so the size from textAppearance is kept.
                if (content.options.titleSize != -1) {
                    textView.setTextSize(content.options.titleSizeUnit, content.options.titleSize.toFloat())
                }

                layout.setGravity(content.options.titleGravity)

                if (content.options.applyTopMargin) {
                    val ctx = content.context
                    (textView.getLayoutParams() as RelativeLayout.LayoutParams).setMargins(0, a_2.Q(ctx), 0, 0)
                }



                // A spanned title takes precedence over the plain options title.
                if (content.titleProperties.spannedTitle != null) {
                    textView.text = content.titleProperties.spannedTitle
                } else {
                    textView.setText(content.options.title)
                }

                // Place le texte du côté du highlight où il reste le plus de place
                if (content.options.autoPosition) {
                    val highlight: HighlightPresenter = content.presenter
                    val highlightCenter = highlight.center
                    val highlightSize = highlight.size
                    // Despite their names, these are the highlight's top and bottom edges, since
                    // they are measured against totalHeight. size / 2 is integer division, so an
                    // odd size of 201 gives 100.
                    val highlightLeftBound =
                        (highlightCenter - highlightSize / 2 - 0 - 0).toFloat()
                    val highlightRightBound =
                        (highlightCenter + highlightSize / 2 + 0 + 0).toFloat()
                    val upSpace: Int = highlightLeftBound.toInt()

                    val downSpace: Int = highlight.totalHeight - highlightRightBound.toInt()

                    val textViewLayoutParams: RelativeLayout.LayoutParams =
                        textView.getLayoutParams() as RelativeLayout.LayoutParams

                    // A rounded rectangle uses half its size as the radius; other shapes use their
                    // own radius.
                    val radius: Int = if (highlight.shape == HighlightShape.ROUNDED_RECTANGLE) {
                        highlight.size / 2
                    } else {
                        highlight.radius
                    }

                    val topMargin: Int
                    val bottomMargin: Int
                    val height: Int
                    // Ties go to the space below. Example: totalHeight 2000, center 800 and size
                    // 200 give bounds 700 and 900, so upSpace is 700 and downSpace is 1100. The
                    // text goes below with height 1300, and for a rounded rectangle its topMargin
                    // is 900.
                    if (upSpace > downSpace) {
                        height = upSpace
                        topMargin = 0
                        bottomMargin = highlight.totalHeight - (highlightCenter + radius)
                    } else {
                        height = (highlight.totalHeight - highlightLeftBound).toInt()
                        topMargin = highlightCenter + radius
                        bottomMargin = 0
                    }

                    textViewLayoutParams.topMargin = topMargin
                    textViewLayoutParams.bottomMargin = bottomMargin
                    textViewLayoutParams.height = height
                    textView.setLayoutParams(
                        textViewLayoutParams
                    )
                }
            }
        }
    }

    override fun onTap(view: View?): Boolean {
        val behavior: BottomSheetBehavior<*> = target as BottomSheetBehavior<*>;
        behavior.F(variant)
        return true;
    }

    fun buildDialog(): PopupDialog  {
        val builder: DialogParams = target as DialogParams;
        val dialog = PopupDialog(builder.context, variant);
        val customTitleView: View? = builder.customTitleView;
        val controller = dialog.controller;
        // A custom title view replaces both the title text and the icon.
        if (customTitleView != null) {
            controller.customTitleView = customTitleView;
        } else {
            if (builder.title != null) {
                controller.title = builder.title;
                if (controller.titleView != null) {
                    controller.titleView.setText(builder.title);
                }
            }

            if (builder.icon != null) {
                controller.icon = builder.icon;
                // iconId is cleared so that the drawable is the icon in use.
                controller.iconId = 0;
                if (controller.iconView != null) {
                    controller.iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(builder.icon);
                }
            }
        }

        if (builder.adapter != null) {
            val recycleListView: AlertController.RecycleListView = builder.inflater.inflate(controller.listLayout, null) as AlertController.RecycleListView;
            val listAdapter: ListAdapter?;
            val layout: Int;
            // Single-choice lists use the controller's single-choice item layout and also get a
            // choice mode on the list view.
            if (builder.isSingleChoice) {
                layout = controller.singleChoiceItemLayout;
            } else {
                layout = controller.listItemLayout;
            }
            if (builder.adapter != null) {
                listAdapter = builder.adapter;
            } else {
                listAdapter = ChoiceListAdapter(builder.context, layout, android.R.id.text1, null);
            }
            controller.adapter = listAdapter;
            controller.checkedItem = builder.checkedItem;
            if (builder.onClickListener != null) {
                recycleListView.setOnItemClickListener(DialogItemClickListener(builder, 0, controller));
            }
            if (builder.isSingleChoice) {
                recycleListView.setChoiceMode(1);
            }

            controller.listView = recycleListView;
        }


        // Back presses and taps outside cancel the dialog. Any cancel or dismiss listener is
        // cleared, and a key listener is set only when one was given.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (builder.onKeyListener != null) {
            dialog.setOnKeyListener(builder.onKeyListener);
        }

        return dialog;
    }

    /**
     * Both edges extend the view by its decoration insets and margins. Example for variant 0: left
     * 120, left inset 8 and left margin 16 give 96.
     */
    override fun getStartOffset(view: View): Int {
        if (variant == 0){
            val params = view.layoutParams as ItemLayoutParams
            return view.left - (view.layoutParams as ItemLayoutParams).insets.left -params.leftMargin
        } else {
            val params = view.layoutParams as ItemLayoutParams
            return view.top - (view.layoutParams as ItemLayoutParams).insets.top -params.topMargin
        }
    }

    /**
     * This mirrors getStartOffset: right 300 with inset 8 and margin 16 gives 324.
     */
    override fun getEndOffset(view: View): Int {
        if (variant == 0){
            val params = view.layoutParams as ItemLayoutParams
            return view.right + (view.layoutParams as ItemLayoutParams).insets.right + params.rightMargin
        } else {
            val params = view.layoutParams as ItemLayoutParams
            return view.bottom + (view.layoutParams as ItemLayoutParams).insets.bottom +params.bottomMargin
        }
}
}
