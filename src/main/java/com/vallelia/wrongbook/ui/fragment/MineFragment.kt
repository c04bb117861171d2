/*
 * Builds a page of rows that open the user agreement, privacy policy and ICP filing screens, start
 * a feedback email, or close the host activity from the title bar's back action. initView wires
 * every click listener. Each handler ignores its View argument and only starts a screen or calls
 * EmailHelper.
 */
package com.vallelia.wrongbook.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.zenvivel.dtcommon.privacy.AgreementActivity
import com.zenvivel.dtcommon.privacy.ICPActivity
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.app.base.BaseFragment
import com.vallelia.wrongbook.databinding.FragmentMineBinding
import util.EmailHelper

class MineFragment : BaseFragment<BaseViewModel, FragmentMineBinding>() {

    companion object {

        /**
         * Plain factory with no arguments; nothing is put into a Bundle.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopPadding(mViewBind.titleView)

        // 点击返回
        mViewBind.titleView.backListener = View.OnClickListener { onBackClick(it) }

        // 用户协议
        mViewBind.firstView.setOnClickListener { onAgreementClick(it) }
        // 隐私协议
        mViewBind.fourthView.setOnClickListener { onPrivacyClick(it) }
        // 意见反馈
        mViewBind.thirdView.setOnClickListener {
            onFeedbackClick(it)
        }

        // ICP备案
        mViewBind.firstText.text = Html.fromHtml("<u>京ICP备2024058261号-3A</u>")
        mViewBind.firstText.setOnClickListener { onIcpClick(it) }
    }

    private fun onBackClick(view: View) {
        // Back finishes the whole host activity rather than popping this fragment.
        requireActivity().finish()
    }

    private fun onAgreementClick(view: View) {
        startActivity(Intent(requireContext(), AgreementActivity::class.java).apply {})
    }

    private fun onPrivacyClick(view: View) {
        startActivity(Intent(requireContext(), PrivacyPolicyActivity::class.java).apply {})
    }

    private fun onIcpClick(view: View) {
        startActivity(Intent(requireContext(), ICPActivity::class.java).apply {})
    }

    private fun onFeedbackClick(view: View) {
        // Starts a feedback email with a fixed recipient and subject through EmailHelper.
        EmailHelper.sendEmail(requireContext(),
            "support@mail.example",
            "意见反馈"
        )
    }

}
