/*
 * Builds a dialog with a list of tappable text rows from caller-supplied button entries, plus an
 * optional title and an optional cancel row. Callers fill state through the setters, and onCreate
 * then builds one row per entry. The setters must therefore run before the dialog is first
 * created, because later calls do not rebuild the rows. Tapping any row runs that entry's action
 * and then dismisses the dialog.
 */
package com.ixteto.modelb.widget.Dialog

import com.ixteto.modelblib.view.dialog.BaseIxtetoDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ixteto.modelb.databinding.CommonItemMultipleButtonBinding
import com.ixteto.modelb.databinding.CommonLayoutMultipleButtonDialogBinding

class CommonMultipleButtonDialog(context: Context) : BaseIxtetoDialog(context) {
  private val binding: CommonLayoutMultipleButtonDialogBinding by lazy {
    CommonLayoutMultipleButtonDialogBinding.inflate(
      LayoutInflater.from(
        context
      )
    )
  }

  private val buttons = ArrayList<MultipleButton>()
  private var dialogTitleStr: String = ""
  private  var dialogTitle: Int = 0
  private var bottomVisible = false


  /**
   * Adapts a plain name and an Action into a MultipleButton. Color is a color resource id, and 0
   * keeps the row's default text color.
   */
  class MultipleButtonBean(
    private val beanName: String,
    private val action: Action,
    override val color: Int = 0
  ) : MultipleButton {
    override val name: String
      get() = beanName

    override fun onAction() {
      action.run()
    }
  }

  interface MultipleButton {
    val name: String
    val color: Int
      get() = 0

    fun onAction()
  }

  fun interface Action {
    fun run()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initView()
  }

  private fun initView() {
    binding.content.removeAllViews()
    // Rows are rebuilt from scratch after content is cleared, and each row's divider is hidden
    // only for the last index. With no buttons, content stays empty.
    buttons.forEachIndexed { index, button ->
      val itemBinding = CommonItemMultipleButtonBinding.inflate(LayoutInflater.from(context))
      itemBinding.item.text = button.name
      itemBinding.item.setOnClickListener {
        button.onAction()
        dismiss()
      }
      // The last button has no divider below it
      itemBinding.horizontalLine.visibility = if (index != buttons.lastIndex) View.VISIBLE else View.GONE
      if (button.color != 0) {
        itemBinding.item.setTextColor(ContextCompat.getColor(context, button.color))
      }
      binding.content.addView(itemBinding.root)
    }

    binding.tvBottom.visibility = if (bottomVisible) View.VISIBLE else View.GONE
    binding.horizontalLineBottom.visibility = if (bottomVisible) View.VISIBLE else View.GONE
    binding.tvBottom.setOnClickListener {
      dismiss()
    }

    // A non-empty string title wins over the resource id. If both are unset, the layout's own
    // title text is left as is.
    if (dialogTitleStr.isNotEmpty()) {
      binding.tvTitle.text = dialogTitleStr
    } else if (dialogTitle != 0) {
      binding.tvTitle.setText(dialogTitle)
    }
  }

  /**
   * Replaces the entries rather than appending to them, and the array order becomes the row order.
   */
  fun setMultipleButton(btn: Array<MultipleButton>) {
    buttons.clear()
    buttons.addAll(btn)
  }

  fun setDialogTitle(title: Int) {
    dialogTitle = title
  }

  fun setDialogTitleStr(title: String) {
    dialogTitleStr = title
  }

  fun setCancelBottomVisible(isVisible: Boolean){
    bottomVisible = isVisible
  }
}
