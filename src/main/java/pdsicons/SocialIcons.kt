package pdsicons

/** The social networks' icons; each is an extension property in icons.socials (FB, Insta, Mail, Tiktok). */
object SocialIcons
