package app.monitor;

import pro.userx.server.model.request.DeviceScreenType;

/**
 * Snapshot of one screen as seen by the monitor; only backgroundScreen, replaceWithPrevious and
 * manual can change after construction.
 */
public final class DeviceScreenHolder {
    public final String identifier;
    public final String title;
    public final String className;
    public final DeviceScreenType type;
    /**
     * Links to the screen shown underneath, so toString prints the whole chain of background
     * screens.
     */
    public DeviceScreenHolder backgroundScreen;
    public final long systemTick;
    public boolean replaceWithPrevious = false;
    public boolean manual = false;

    public DeviceScreenHolder(String identifier, String title, String className, DeviceScreenType type, long systemTick) {
        this.identifier = identifier;
        this.title = title;
        this.className = className;
        this.type = type;
        this.systemTick = systemTick;
    }

    /**
     * Same as the five-argument constructor, but records the screen lying behind this one.
     */
    public DeviceScreenHolder(String identifier, String title, String className, DeviceScreenType type, DeviceScreenHolder backgroundScreen, long systemTick) {
        this.identifier = identifier;
        this.title = title;
        this.className = className;
        this.type = type;
        this.backgroundScreen = backgroundScreen;
        this.systemTick = systemTick;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceScreenHolder{identifier='");
        sb.append(identifier);
        sb.append("', title='");
        sb.append(title);
        sb.append("', className='");
        sb.append(className);
        sb.append("', type=");
        sb.append(type);
        sb.append(", backgroundScreen=");
        sb.append(backgroundScreen);
        sb.append(", systemTick=");
        sb.append(systemTick);
        sb.append(", replaceWithPrevious=");
        sb.append(replaceWithPrevious);
        sb.append(", manual=");
        // The helper appends the final flag and the closing brace and returns the finished string.
        return sb.append(manual).append('}').toString();
    }
}
