package ui.form.listeners

/**
 * Form response configuration holding the form response state.
 *
 * @property state the form response state
 */
class FormResponseConfig(builder: Builder) {

    /**
     * Read once at construction; later changes to the builder do not reach this config.
     */
    val state: FormResponseState = builder.state

    @JvmOverloads constructor() : this(Builder())

    /**
     * Builder for form response configuration.
     */
    class Builder {
        // Defaults to a state with all colors 0 and no field responses.
        var state: FormResponseState = FormResponseState()
    }
}
