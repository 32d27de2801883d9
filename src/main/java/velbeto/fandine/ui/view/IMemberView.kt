/*
 * Callbacks for loading a MemberBean: a start hook, the bean on success, or a Throwable on
 * failure.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.MemberBean

interface IMemberView : IView {
    fun startGetMember();
    fun onGetMemberSuccess(memberBean: MemberBean);
    fun onGetMemberFail(throwable: Throwable);
}
