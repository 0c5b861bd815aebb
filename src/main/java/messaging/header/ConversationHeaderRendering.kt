package messaging.header

internal class ConversationHeaderRendering(
    builder: Builder
) {

    /**
     * Creates a rendering with the default builder values.
     */
    constructor() : this(Builder())

    /**
     * A value that returns the state of a conversation header.
     */
    val state = builder.state

    /**
     * A value that returns the callback when the back button is clicked.
     */
    val onBackClick: (() -> Unit)? = builder.onBackClick

    /**
     * Copies both values into a fresh Builder so a changed copy can be built without altering this
     * rendering.
     */
    fun toBuilder(): Builder {
        val builder = Builder()

        with(builder) {
            onBackClick = this@ConversationHeaderRendering.onBackClick
            state = this@ConversationHeaderRendering.state
        }

        return builder
    }

    /**
     * Defaults are an empty header state and no back handler.
     */
    class Builder {
        var state: ConversationHeaderState = ConversationHeaderState()
        var onBackClick: (() -> Unit)? = null
    }
}
