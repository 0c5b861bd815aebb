/*
 * Supplies the clipboard store, manager and history objects together from one dependency source.
 */
package app.di5

import managers.ClipboardHistory
import managers.ClipboardManager
import managers.ClipboardStore

interface ClipboardServices {
    fun getClipboardStore(): ClipboardStore
    fun getClipboardManager(): ClipboardManager
    fun getClipboardHistory(): ClipboardHistory
}
