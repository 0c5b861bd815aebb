package work

// The type app/di5's GalvenorServices hands out; nothing calls a member of it.
interface WorkScheduler
