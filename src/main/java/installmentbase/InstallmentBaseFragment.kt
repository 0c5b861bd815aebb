package installmentbase

import androidx.fragment.app.Fragment

/** The installments screens' base fragment that the Hilt base of the installment details extends. */
abstract class InstallmentBaseFragment : Fragment()
