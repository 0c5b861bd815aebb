package ha0

typealias TechnoServicesInfo = technoservices.TechnoServicesInfo
