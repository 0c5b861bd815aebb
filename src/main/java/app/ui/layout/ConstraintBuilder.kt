package app.ui.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.a_2

class ConstraintBuilder : a_2() {
    // Функция для добавления логики ограничений в этот набор
    fun constrain(ref: ConstraintRef, constraintsBlock: ConstrainScope.() -> Unit) {
        val scope = ConstrainScope(ref.id)
        constraintsBlock(scope)
        a.addAll(scope.b)
    }

    companion object {
        // Статическая фабрика для создания ссылки
        @JvmStatic
        fun createRef(id: String): ConstraintRef {
            return ConstraintRef(id)
        }
    }
}
