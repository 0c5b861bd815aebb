/*
 * Holds the fixed list of story banners: four photo cards, each pairing drawables from DrawableIds
 * with Russian-language copy, followed by one video banner on its default path. As a Kotlin
 * object, it is initialised once on first access, and every caller reads the same read-only list
 * and the same banner instances.
 */
package kz.lanvotia.superapp.stories

import app.resources4.DrawableIds

/**
 * No functions or mutable state are kept here, so the only way to change the banners is to edit
 * the list literal below.
 */
object StoryBanners {

    /**
     * Entries keep their declared order, so the video is the last of five, at index 4. Each
     * description is a raw string that trimIndent strips of the shared leading indentation and of
     * the blank first and last lines, leaving three bullet lines. Each text field uses explicit \n
     * breaks to split into three lines.
     */
    val banners = listOf(
        Banner.PhotoBanner(
            imageId = DrawableIds.ic_story_fresh,
            logoId = DrawableIds.ic_super_app_fresh_logo,
            text = "Приложение\nNimbus Suite —\nуниверсальное решение для вашей кухни",
            header = "Онлайн-магазин свежих продуктов в г. Алматы. Наша миссия — изменить культуру питания людей, предлагая натуральные продукты высшего качества",
            description = """
                • Более 82 403 пользователей в приложении
                • Оценка выше 4.8 в App Store и Play Market
                • Более 3 000 положительных отзывов
            """.trimIndent()
        ),
        Banner.PhotoBanner(
            imageId = DrawableIds.ic_story_airba,
            logoId = DrawableIds.ic_super_app_airba_logo,
            text = "Приложение\nNimbus Suite —\nуниверсальное решение для вашего шопинга",
            header = "Онлайн-маркет с сотней тысяч различных товаров и доставкой по Алматы на следующий день",
            description = """
                • Доступ к качественным турецким товарам без посредников
                • Более 500 тысяч товаров в категории fashion
                • Более 100 проверенных локальных партнеров
            """.trimIndent()
        ),
        Banner.PhotoBanner(
            imageId = DrawableIds.ic_story_pay,
            logoId = DrawableIds.ic_super_app_pay_logo,
            text = "Приложение\nNimbus Suite –\nуниверсальное решение для ваших покупок",
            header = "Финтех-экосистема, состоящая из финансового маркетплейса, платёжной организации и системы автоматизации денежного взаимодействия юридических лиц",
            description = """
                • 600 известных партнёров
                • 1 договор на все банки
                • 32 топовых специалиста разных направлений
            """.trimIndent()
        ),
        Banner.PhotoBanner(
            imageId = DrawableIds.ic_story_lanvotia,
            logoId = DrawableIds.ic_super_app_lanvotia_white,
            text = "Приложение\nNimbus Suite —\nуниверсальное решение для вашей техники",
            header = "Ведущая национальная сеть магазинов электробытовой и компьютерной техники",
            description = """
                • Более 700 ведущих мировых брендов
                • 79 розничных магазинов, 92 пункта выдачи заказов по всему Казахстану
                • Бесплатная доставка от 10 000 тенге
            """.trimIndent()
        ),
        Banner.VideoBanner()
    )
}
