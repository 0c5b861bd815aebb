/*
 * Backs the manager interface with a SuperAppDataSource and the user's city source, and most
 * methods forward to one data-source call. It also keeps access tokens per client in memory in a
 * state flow, so getAccessTokenFlow can emit changes. setAccessToken writes to storage and then
 * updates that list, and getAccessTokenFlow seeds the list from storage first. Availability checks
 * whether the user's city id is in the stored list of available cities.
 */
package kz.lanvotia.superapp.data

import model.ClientToken
import clients.SuperAppClients
import manager.SuperAppManager
import app.city.data.CityDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kz.lanvotia.superapp.data.source.SuperAppDataSource
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.superapp.domain.SuperAppClient.AIRBA
import kz.lanvotia.superapp.domain.SuperAppClient.FRESH
import kz.lanvotia.superapp.domain.SuperAppClient.LANVOTIA
import selection.CityData

class SuperAppManagerImpl(
    private val dataSource: SuperAppDataSource,
    private val cityDataStore: CityDataSource,
) : SuperAppManager {

    /**
     * Holds one entry per client in SuperAppClients.ALL, each starting with an empty token, and
     * updateToken replaces entries by client. Only access tokens pass through here; refresh tokens
     * go only to the data source.
     */
    private val clientTokens = MutableStateFlow(
        SuperAppClients.ALL.map {
            ClientToken(
                client = it,
                token = "",
            )
        },
    )

    private val enabled: Flow<Boolean> = flowOf(true)

    /**
     * Recomputed on each city emission: a selected city gives true only when its id is in the
     * stored available-city list, and None gives false.
     */
    private val hasTokenFlow: Flow<Boolean> = cityDataStore.getUserCity().map { city ->
        when (city) {
            is CityData.SelectedCity -> this@SuperAppManagerImpl.dataSource.getSuperAppAvailableCities()
                .contains(city.cityId)

            CityData.None -> false
        }
    }

    override fun getHasTokenFlow(): Flow<Boolean> = hasTokenFlow

    override suspend fun clearCredentials() {
        dataSource.setWorkFlow()
    }

    override fun getEnabled(): Flow<Boolean> = enabled

    override suspend fun hasAccessToken(): Boolean {
        return dataSource.workFlow()
    }

    override fun isSupported(): Boolean? {
        return true
    }

    override suspend fun updateFreshEnabled(enabled: Boolean) {
        dataSource.setNewUser(enabled)
        return
    }

    /**
     * Takes only the first emission of the stored flow and turns a missing value into an empty
     * string.
     */
    override suspend fun getRefreshToken(client: SuperAppClient): String {
        return dataSource.getRefreshToken(client)
            .first()
            .orEmpty()
    }

    override suspend fun setClients(clients: ArrayList<String>) {
        return dataSource.setSuperAppAvailableCities(clients)
    }

    override suspend fun updateEnabled(enabled: Boolean) {
        return dataSource.setAlcoholPermission(enabled)
    }

    override suspend fun shouldResetAlcoholPermission(): Boolean {
        return dataSource.alcoholPermission()
    }

    override suspend fun getAccessToken(client: SuperAppClient): String {
        return dataSource.getAccessToken(client)
            .first()
            .orEmpty()
    }

    /**
     * Reads the stored token once and pushes it into clientTokens, so collectors start from
     * storage rather than the empty seed. The list lookup throws NoSuchElementException for a
     * client that was not seeded. distinctUntilChanged drops repeats, such as emissions caused by
     * another client's token changing.
     */
    override suspend fun getAccessTokenFlow(client: SuperAppClient): Flow<String> {
        getAccessToken(client).also {
            updateToken(client, it)
        }
        return clientTokens.asStateFlow().map {
            it.first { token ->
                token.client == client
            }.token
        }.distinctUntilChanged()
    }

    /**
     * Unlike hasTokenFlow, this compares the value from fetchUserCity directly against the stored
     * list.
     */
    override suspend fun freshEnabled(): Boolean {
        val clientSet = this.dataSource.getSuperAppAvailableCities()
        val userCity = cityDataStore.fetchUserCity()
        return clientSet.contains(userCity)
    }

    override fun isReady(): Boolean {
        return true
    }

    override suspend fun hasFreshSession(): Boolean {
        return dataSource.isNewUser()
    }

    /**
     * Storage is written before the in-memory list, so a collector that sees the new value will
     * find the same value through getAccessToken.
     */
    override suspend fun setAccessToken(token: String, client: SuperAppClient) {
        dataSource.setAccessToken(token, client)
        updateToken(client, token)
    }

    /**
     * Empties both token kinds for three clients, and the access-token clears also reach
     * collectors of getAccessTokenFlow.
     */
    override suspend fun clear() {
        setAccessToken("", AIRBA)
        setAccessToken("", FRESH)
        setAccessToken("", LANVOTIA)
        setRefreshToken("", AIRBA)
        setRefreshToken("", FRESH)
        setRefreshToken("", LANVOTIA)
    }

    override suspend fun isLoggedIn(): Boolean {
        return dataSource.alcoholPermission()
    }

    override suspend fun setRefreshToken(token: String, client: SuperAppClient) {
        dataSource.setRefreshToken(token, client)
    }

    /**
     * Synchronized makes the read, map and write of value atomic for callers on this instance, so
     * concurrent updates for different clients do not overwrite each other.
     */
    @Synchronized
    private fun updateToken(client: SuperAppClient, token: String?) {
        clientTokens.value = clientTokens.value.map {
            when (it.client) {
                client -> ClientToken(
                    client = client,
                    token = token.orEmpty(),
                )

                else -> it
            }
        }
    }
}
