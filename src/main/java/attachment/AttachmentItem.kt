package attachment

/** An article's attachment as the article viewer's state lists it. */
class AttachmentItem
