package sorting

import sorting2.model.AnalyticsData

/**
 * Callback del header de ordenamiento.
 */
interface SortCallback {
    /**
     * Se invoca cuando se hace clic en el header.
     */
    fun onHeaderClick()

    /**
     * Resuelve el ordenamiento a mostrar en el header a partir del filtro dado.
     */
    fun applySort(defaultFilter: AnalyticsData?): AnalyticsData
}
