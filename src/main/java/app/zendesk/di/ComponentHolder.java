package app.zendesk.di;

/**
 * Exposes direct access to the component.
 */
public final class ComponentHolder {

    public final ZendeskComponent component;

    public ComponentHolder(ZendeskComponent component) {
        this.component = component;
    }
}
