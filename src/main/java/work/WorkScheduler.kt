package work

// The type app/di5's GalvenorServices hands out.
interface WorkScheduler
