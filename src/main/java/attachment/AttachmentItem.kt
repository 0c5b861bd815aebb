package attachment

/** An article's attachment as the article viewer's state lists it (no member of it is read). */
class AttachmentItem
