/*
 * Immutable photo record with file name, path, size text and a showControls flag.
 */
package velbeto.fandine.model.v2

data class Photo(
    val filename: String,
    val path: String,
    val showControls: Boolean,
    val size: String
)
