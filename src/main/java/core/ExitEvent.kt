package core

/** The side through which the D-pad moved the focus out of a grid. */
enum class ExitEvent { Left, Right, Up, Down }
