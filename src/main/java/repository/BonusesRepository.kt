/*
 * Declares suspending calls that refresh tokens with a cookie string and read the bonus and its
 * balance, each as an ApiResult.
 */
package repository

import app.bonus.Bonus2
import kz.lanvotia.base.models.RefreshTokenResponse
import result.ApiResult

interface BonusesRepository {
    suspend fun refreshTokens(refreshToken: String, cookieInfo: String): ApiResult<RefreshTokenResponse>

    suspend fun getBonus(token: String): ApiResult<Bonus2>

    suspend fun getBonusBalance(token: String): ApiResult<Long>
}
