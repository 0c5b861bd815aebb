package app.resources3

/** The sticker's UI model under the name most of its importers use. */
typealias StickerUiModel = StickerUIModel
