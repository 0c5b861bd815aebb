package bottomsheet

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * Интерфейс обратного вызова с обновлениями состояния нижней панели
 */

interface BottomSheetCallback {
    /**
     * Показ панели
     */
    fun showSheet(
        state: State<*>,
        tag: String,
        scope: CoroutineScope,
        pdsState: PdsModalBottomSheetState
    )

    /**
     * Колбек о том что панель появилась на экране
     */
    fun onSheetShown()

    /**
     * Колбек о том что панель была скрыта
     */
    fun onSheetHidden()

    /**
     * нотификация о том что состояние панели изменилось
     *
     * @param pdsModalBottomSheetState новое состояние (из [PdsModalBottomSheetState])
     */
    fun onSheetStateChanged(pdsModalBottomSheetState: PdsModalBottomSheetState)
}
