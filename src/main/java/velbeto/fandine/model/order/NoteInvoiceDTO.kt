/*
 * Pairs an item id with its note, invoice and invoice-needed flag.
 */
package velbeto.fandine.model.order

import java.io.Serializable

class NoteInvoiceDTO : Serializable {
    var item_id: String? = null
    var note: Note? = null
    var invoice: Invoice? = null
    var isNeedInvoice: Boolean = false
}
