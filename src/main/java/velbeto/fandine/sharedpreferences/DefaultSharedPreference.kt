/*
 * Stores app settings through the read and write helpers of AbstractSharedPreference, which is
 * opened under the package name plus "_preferences", and pairs each getter with a setter on the
 * same companion key. Dish search keywords are the exception: they go straight through
 * PreferenceManager's default preferences as a string set. Getters return a fixed fallback when a
 * key was never written, so callers can read before any write.
 */
package velbeto.fandine.sharedpreferences

import velbeto.fandine.FanDineApplication
import velbeto.fandine.model.order.Invoice
import velbeto.fandine.utils.Utils
import android.preference.PreferenceManager
import java.util.LinkedHashSet

class DefaultSharedPreference :
    AbstractSharedPreference(FanDineApplication.getAppContext().packageName + "_preferences") {

    /**
     * Returns an empty set until a keyword has been added; the !! relies on the non-null default
     * passed here.
     */
    fun getMenuPageSuggestionList(): Set<String> {
        return PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
            .getStringSet(SEARCH_HISTORY_DISH, LinkedHashSet())!!
    }

    fun addMenuPageSuggestionKeyWord(keyword: String) {
        val oldList = getMenuPageSuggestionList()
        // The set from getStringSet must not be modified in place, so it is copied first; a
        // keyword already present leaves the set unchanged, though it is still written back.
        val newList = LinkedHashSet(oldList)
        newList.add(keyword)
        PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
            .edit().putStringSet(SEARCH_HISTORY_DISH, newList).apply()
    }

    fun getTransformLanguage(): String {
        // Falls back to the request locale from Utils when no language was saved; bill language
        // uses the same fallback on its own key.
        return read(
            TRANSFORM_LANGUAGE,
            Utils.getRequestLocaleName()
        )!!
    }

    fun setTransformedLanguage(language: String) {
        write(TRANSFORM_LANGUAGE, language)
    }

    fun getBillTransformLanguage(): String {
        return read(
            BILL_TRANSFORM_LANGUAGE,
            Utils.getRequestLocaleName()
        )!!
    }

    fun setBillTransformedLanguage(language: String) {
        write(BILL_TRANSFORM_LANGUAGE, language)
    }

    fun getLauncherBadgeCount(): Int {
        return read(LAUNCHER_BADGE_COUNT, 0)
    }

    fun setLauncherBadgeCount(count: Int) {
        write(LAUNCHER_BADGE_COUNT, count)
    }

    /**
     * Defaults to true, so the highlight shows until false is stored.
     */
    fun showHighLightView() = read(SHOW_HIGH_LIGHT_VIEW_SPRINT_1_20_0, true)

    fun setShowHighLightView(isShow: Boolean) {
        write(
            SHOW_HIGH_LIGHT_VIEW_SPRINT_1_20_0,
            isShow
        )
    }

    fun getAppInstallationUuid(): String {
        return read(APP_INSTALLATION_UUID, "")
    }

    fun setAppInstallationUuid(uuid: String) {
        write(APP_INSTALLATION_UUID, uuid)
    }

    fun getLocalPhoneNumber(): String {
        return read(LOCAL_PHONE_NUMBER, "")
    }

    fun setLocalPhoneNumber(phoneNumber: String) {
        write(LOCAL_PHONE_NUMBER, phoneNumber)
    }

    fun getLoginDirect(): Int? {
        return read(LOGIN_DIRECT, 0)
    }

    fun setLoginDirect(loginDirect: Int) {
        write(LOGIN_DIRECT, loginDirect)
    }

    fun isIgnoreEmail(): Boolean {
        return read(IGNORE_EMAIL, false)
    }

    fun setIgnoreEmail(isIgnore: Boolean) {
        write(IGNORE_EMAIL, isIgnore)
    }

    /**
     * Builds a new Invoice on each call; with nothing saved it is type Invoice.COMPANY with empty
     * name and tax number.
     */
    fun getInvoiceInfo(): Invoice {
        val invoice = Invoice()
        invoice.type = read(INVOICE_TYPE, Invoice.COMPANY)
        invoice.name = read(INVOICE_NAME, "")
        invoice.tax_number = read(INVOICE_TAX_NUMBER, "")
        return invoice
    }

    /**
     * Each field goes under its own key, which getInvoiceInfo reads back.
     */
    fun setInvoiceInfo(invoice: Invoice) {
        write(INVOICE_TYPE, invoice.type)
        write(INVOICE_NAME, invoice.name)
        write(INVOICE_TAX_NUMBER, invoice.tax_number)
    }

    /**
     * Stored key strings; renaming one leaves data saved under the old key unreachable.
     */
    companion object {
        private const val SEARCH_HISTORY_DISH = "search_history_dish_1"
        private const val TRANSFORM_LANGUAGE = "transform_language"
        private const val BILL_TRANSFORM_LANGUAGE = "bill_transform_language"
        private const val LAUNCHER_BADGE_COUNT = "launcher_badge_count"
        private const val SHOW_HIGH_LIGHT_VIEW_SPRINT_1_20_0 =
            "SHOW_HIGH_LIGHT_VIEW_SPRINT_1_20_0"
        private const val APP_INSTALLATION_UUID = "APP_INSTALLATION_UUID"
        private const val LOCAL_PHONE_NUMBER = "LOCAL_PHONE_NUMBER"
        private const val LOGIN_DIRECT = "LOGIN_DIRECT"
        private const val INVOICE_TYPE = "INVOICE_TYPE"
        private const val INVOICE_NAME = "INVOICE_NAME"
        private const val INVOICE_TAX_NUMBER = "INVOICE_TAX_NUMBER"
        private const val IGNORE_EMAIL = "IGNORE_EMAIL"
    }
}
