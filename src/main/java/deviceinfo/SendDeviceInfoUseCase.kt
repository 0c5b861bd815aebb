package deviceinfo

typealias SendDeviceInfoUseCase = device.SendDeviceInfoUseCase
